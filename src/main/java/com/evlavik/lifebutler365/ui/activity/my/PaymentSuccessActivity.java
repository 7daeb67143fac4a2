/*
 * Shows the paid order's details and lets the user rate the service, pick comment labels, write
 * text and attach up to six photos before submitting a review. During setup the screen fetches the
 * order summary and the label list over HTTP, and the photo grid keeps a trailing empty LocalMedia
 * that acts as an add button. Submit first validates the score and the text. It then either
 * uploads the chosen photos on a worker thread and posts the review with the returned paths, or
 * posts the review with no images. The listeners fill score, labelArr, pics and uploadPics, which
 * are read at submit time, and submitTv's clickable flag doubles as a busy flag that locks photo
 * edits during an upload.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.model.request.AppAddOrderCommentRequestObject;
import com.evlavik.lifebutler365.model.request.AppAddOrderCommentRequestParam;
import com.evlavik.lifebutler365.model.request.AppCommentLabelRequestObject;
import com.evlavik.lifebutler365.model.request.AppCommentLabelRequestParam;
import com.evlavik.lifebutler365.model.request.AppOrderInfoRequestObject;
import com.evlavik.lifebutler365.model.request.AppOrderInfoRequestParam;
import com.evlavik.lifebutler365.model.response.AppCommentLabelResponseObject;
import com.evlavik.lifebutler365.model.response.AppCommentLabelResponseParam;
import com.evlavik.lifebutler365.model.response.AppOrderInfoResponseObject;
import com.evlavik.lifebutler365.model.response.BaseResponseObject;
import com.evlavik.lifebutler365.ui.adapter.BasicAdapter;
import com.evlavik.lifebutler365.ui.adapter.ViewHolder;
import com.evlavik.lifebutler365.utils.comm.GlideUtils;
import com.evlavik.lifebutler365.utils.comm.NumberFormatTool;
import com.evlavik.lifebutler365.utils.comm.PictureUtils;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.utils.oss.OSSFileBean;
import com.evlavik.lifebutler365.utils.oss.OSSFileResultBean;
import com.evlavik.lifebutler365.utils.oss.OSSUploadFile;
import com.evlavik.lifebutler365.view.NoScrollGridView;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PaymentSuccessActivity extends BaseActivity {

    @Bind(R.id.service_name_tv)
    TextView serviceNameTv;//服务内容
    @Bind(R.id.orderpaydate_tv)
    TextView orderpayDateTv;//支付时间
    @Bind(R.id.master_name_tv)
    TextView masterNameTv;//服务管家名称
    @Bind(R.id.pay_money_tv)
    TextView payMoneyTv;//支付金额
    @Bind(R.id.pay_discount_tv)
    TextView payDiscountTv;//优惠
    @Bind(R.id.pay_method_tv)
    TextView payMethodTv;//支付方式
    @Bind(R.id.rating_bar)
    RatingBar ratingBar;//评分
    @Bind(R.id.rating_tv)
    TextView ratingTv;//评分语句
    @Bind(R.id.label_gv)
    RecyclerView labelGv;//评价标签
    @Bind(R.id.content_ev)
    EditText contentEv;//评价
    @Bind(R.id.pic_grid)
    NoScrollGridView picGrid;//评价图片
    @Bind(R.id.return_tv)
    TextView returnTv;//返回
    @Bind(R.id.submit_tv)
    TextView submitTv;//提交评价

    /**
     * Read from the launching intent in getBundleExtras and sent with both the order-info request
     * and the review request.
     */
    private String orderId;

    private BasicAdapter<LocalMedia> picAdapter;
    /**
     * Backs picAdapter. It holds the chosen images plus, when fewer than six are chosen, one
     * trailing LocalMedia with no path that renders as the add button.
     */
    private List<LocalMedia> pics;
    /**
     * Server paths of the uploaded images. It is null for a review without pictures and is filled
     * in the upload success callback otherwise.
     */
    private List<String> uploadPics;
    private BaseQuickAdapter<AppCommentLabelResponseParam, BaseViewHolder> mAdapter;//标签适配器
    /**
     * Whole-star rating taken from the bar. It stays 0 until the user rates, and submit refuses
     * anything below 1.
     */
    private int score = 0;//评分
    /**
     * Record ids of the selected labels, kept in step with each label's selected flag by the
     * toggle listener and sent unchanged with the review.
     */
    List<String> labelArr = new ArrayList<>();//标签id
    /**
     * This is the same list instance the label adapter displays, so requestLabels fills it in
     * place and then notifies the adapter.
     */
    private List<AppCommentLabelResponseParam> labels;//标签

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing "orderId" key leaves orderId null, and that null is what gets set on the later
        // requests.
        orderId = extras.getString("orderId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_payment_success;
    }

    @Override
    protected void initViewsAndEvents() {
        // The listener is registered first so that score follows every rating change.
        ratingBar.setOnRatingBarChangeListener(new RatingBarChangeListener());
        // The back button is looked up by id, and the null check lets the screen run when the
        // layout has none.
        ImageButton back_ib = (ImageButton) ButterKnife.findById(this,R.id.actionbar_back);
        if(back_ib!=null){
            back_ib.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("success","success");
                    setResult(RESULT_OK,intent);
                    finish();
                }
            });
        }

        // initLabelAdapter creates labels before requestLabels fills it, and initPic creates pics
        // and picAdapter. The order-info reply only sets text views, so it does not depend on this
        // order.
        initLabelAdapter();
        requestOrderInfo();
        initPic();
    }


    private void initLabelAdapter() {
        labels = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<AppCommentLabelResponseParam, BaseViewHolder>(R.layout.item_label, labels) {
            @Override
            protected void convert(BaseViewHolder helper, AppCommentLabelResponseParam item) {
                TextView labelBt = helper.getView(R.id.label_bt);
                labelBt.setText(item.getName());
                // The background is set from the stored selected flag so that recycled rows redraw
                // correctly when scrolled back into view.
                labelBt.setBackgroundResource(item.isSelected() ? R.drawable.bg_corner_white_main : R.drawable.bg_corner_white);
                labelBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toggle keeps three things in step: the item's flag, the button
                        // background and labelArr. For example, tapping an unselected label adds
                        // its record id, and tapping it again removes that id.
                        if(item.isSelected()){
                            item.setSelected(false);
                            labelBt.setBackgroundResource(R.drawable.bg_corner_white);
                            labelArr.remove(item.getRecordId());
                        }else {
                            item.setSelected(true);
                            labelBt.setBackgroundResource(R.drawable.bg_corner_white_main);
                            labelArr.add(item.getRecordId());
                        }
                    }
                });
            }
        };
        // Labels are laid out three per row.
        labelGv.setLayoutManager(new GridLayoutManager(PaymentSuccessActivity.this, 3));
        labelGv.setAdapter(mAdapter);
        // Labels are requested only after mAdapter exists, because the callback appends to labels
        // and then notifies mAdapter.
        requestLabels();
    }



    private void initPic() {
        pics = new ArrayList<>();
        // pics starts with only the empty placeholder, so the grid first shows just the add
        // button.
        pics.add(new LocalMedia());
        picAdapter = new BasicAdapter<LocalMedia>(this, pics, R.layout.item_add_photo) {
            @Override
            protected void render(ViewHolder holder, LocalMedia item, int position) {
                ImageView img = holder.getSubView(R.id.id_pic);
                // A cell is the add button only when it is last and has no path. For example, two
                // photos plus the placeholder give a count of 3: position 2 shows the add icon and
                // hides delete, while positions 0 and 1 show their images.
                if (position == getCount() - 1 && StringUtils.isEmpty(item.getPath())) {
                    GlideUtils.showImg(img, R.mipmap.update_photo);
                    holder.gone(R.id.id_delete_img);
                } else {
                    holder.visible(R.id.id_delete_img);
                    // The compressed copy is preferred when the picker produced one; otherwise the
                    // original path is shown.
                    if(!StringUtils.isEmpty(item.getCompressPath())){
                        GlideUtils.showImg(img, item.getCompressPath());
                    }else {
                        GlideUtils.showImg(img, item.getPath());
                    }
                }
                holder.onClick(R.id.id_pic, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening the picker is blocked while submitTv is unclickable, that is,
                        // during submission. The chooser receives the current photos without the
                        // placeholder and a limit of 6, and its result arrives in
                        // onActivityResult.
                        if (submitTv.isClickable() && position == getCount() - 1 && StringUtils.isEmpty(item.getPath())) {
                            ArrayList<LocalMedia> list = new ArrayList<>();
                            list.addAll(pics.subList(0, pics.size() - 1));
                            PictureUtils.chooseMultiplePic(PaymentSuccessActivity.this, 6, list);
                        }
                    }
                });
                holder.onClick(R.id.id_delete_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (submitTv.isClickable()) {
                            // Deleting from a full grid of six leaves five photos and no
                            // placeholder, so a fresh LocalMedia is appended when the new last
                            // item has a non-null path. When a placeholder already ends the list,
                            // nothing is added.
                            pics.remove(item);
                            if (pics.size() < 6 && pics.get(pics.size() - 1).getPath() != null) {
                                pics.add(new LocalMedia());
                            }
                            picAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        picGrid.setAdapter(picAdapter);
    }


    @OnClick({ R.id.return_tv, R.id.submit_tv})
    void onClick(View view){
        switch (view.getId()){
            case R.id.return_tv:
                Intent intent = new Intent();
                intent.putExtra("success","success");
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.submit_tv:
                // The checks run in order: a score of at least 1, then non-empty text, then
                // whether any photo is attached.
                String content = StringUtils.getEditString(contentEv);
                if(score < 1){
                    showToast(getString(R.string.Please_select_the_score));
                }else if(content.equals("")){
                    showToast(getString(R.string.Specific_comments));
                }else if(pics.size() > 1){
                    showLoading();
                    // Clearing clickable marks the screen as busy. The photo handlers check this
                    // flag, and the upload-failure and review-error paths set it back.
                    submitTv.setClickable(false);
                    List<LocalMedia> param = new ArrayList<>();
                    // The trailing placeholder is dropped if present. For example, three photos
                    // plus the placeholder (size 4) give subList(0, 3), while six photos with no
                    // placeholder keep all six.
                    param.addAll(pics.subList(0, StringUtils.isEmpty(pics.get(pics.size() - 1).getPath()) ? pics.size() - 1 : pics.size()));
                    uploadPic(param);
                }else {
                    // Clears any paths left from an earlier attempt so that a review without
                    // photos sends no image list.
                    uploadPics = null;
                    evaluate(score,content);
                }
                break;
        }
    }
    private void uploadPic(final List<LocalMedia> params) {
        // File objects are built and the upload is started on a new thread rather than the calling
        // one, and the callbacks below drive the rest of the submission.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<OSSFileBean> files = new ArrayList<>();
                for (int i = 0; i < params.size(); i++) {
                    OSSFileBean ossFileBean = new OSSFileBean();
                    // The compressed copy is uploaded when there is one, matching the grid
                    // preview.
                    if (!StringUtils.isEmpty(params.get(i).getCompressPath()))
                        ossFileBean.setFile(new File(params.get(i).getCompressPath()));
                    else
                        ossFileBean.setFile(new File(params.get(i).getPath()));
                    files.add(ossFileBean);
                }
                // The upload destination is looked up in the app's data index under the key
                // "ORDER_IMGS".
                getOssInstance().uploadFileList(files, App.getDataIndex().get("ORDER_IMGS"), new OSSUploadFile.OSSResultCallback() {
                    @Override
                    public void onSuccess(LinkedList<OSSFileResultBean> result) {
                        // The existing list is reused or a new one created, then filled with the
                        // returned file paths in result order.
                        if (uploadPics == null) {
                            uploadPics = new ArrayList<>();
                        } else {
                            uploadPics.clear();
                        }
                        for (OSSFileResultBean ossFileResultBean : result) {
                            uploadPics.add(ossFileResultBean.getFilePath());
                        }
                        // The text is re-read from the editor here instead of reusing the value
                        // validated in onClick.
                        evaluate(score, StringUtils.getEditString(contentEv));
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // Undoes the busy state set before the upload so the user can retry.
                        hideLoading();
                        submitTv.setClickable(true);
                        showToast(errorMsg);
                    }
                });
            }
        }).start();
    }

    private void requestOrderInfo() {
        // Both callbacks hide this loading indicator.
        showLoading();
        AppOrderInfoRequestParam param = new AppOrderInfoRequestParam();
        param.setOrderId(orderId);
        AppOrderInfoRequestObject requestObject = new AppOrderInfoRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1022", new HttpTool.HttpCallBack<AppOrderInfoResponseObject>() {
            @Override
            public void onSuccess(AppOrderInfoResponseObject resp) {
                hideLoading();
                serviceNameTv.setText(StringUtils.avoidNull(resp.getResponse().getServiceContent()));
                orderpayDateTv.setText(StringUtils.avoidNull(resp.getResponse().getOrderpaydate()));
                masterNameTv.setText(StringUtils.avoidNull(resp.getResponse().getMasterName()));
                // Both amounts are shown as the currency sign followed by NumberFormatTool's
                // formatting of the raw value.
                payDiscountTv.setText("￥" + NumberFormatTool.numberFormat(resp.getResponse().getCouponmoney()));
                payMoneyTv.setText("￥" + NumberFormatTool.numberFormat(resp.getResponse().getPrice()));
                // Codes "0" to "3" each select one string resource, and any other code leaves
                // payMethodTv unchanged.
                if(resp.getResponse().getOrderpaymethod().equals("0")){
                    payMethodTv.setText(getString(R.string.Alipay));
                }else if(resp.getResponse().getOrderpaymethod().equals("1")){
                    payMethodTv.setText(getString(R.string.WeChat));
                }else if(resp.getResponse().getOrderpaymethod().equals("2")){
                    payMethodTv.setText(getString(R.string.balancePay));
                }else if(resp.getResponse().getOrderpaymethod().equals("3")) {
                    payMethodTv.setText(getString(R.string.Unionpay));
                }
            }


            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    //查询标签
    private void requestLabels() {
        AppCommentLabelRequestParam param = new AppCommentLabelRequestParam();
        param.setType("1");
        param.setObjType("0");
        AppCommentLabelRequestObject requestObject = new AppCommentLabelRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=10103", new HttpTool.HttpCallBack<AppCommentLabelResponseObject>() {
            @Override
            public void onSuccess(AppCommentLabelResponseObject resp) {
                // An empty or missing list leaves the label area blank without showing a message.
                if (resp.getList() != null && resp.getList().size() > 0) {
                    labels.addAll(resp.getList());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                // Reports the failure to the adapter's load-more state and shows the server's
                // message.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }

    //评价
    private void evaluate(int score,String content) {
        showLoading();
        AppAddOrderCommentRequestParam param = new AppAddOrderCommentRequestParam();
        param.setOrderId(orderId);
        param.setScore(score);
        param.setContent(content);
        // labelArr and uploadPics are passed as they stand; uploadPics is null when no photo was
        // attached.
        param.setLabelArr(labelArr);
        param.setImgList(uploadPics);
        AppAddOrderCommentRequestObject requestObject = new AppAddOrderCommentRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=10104", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                // Success ends the screen with the same RESULT_OK and "success" extra as the
                // return paths.
                hideLoading();
                Intent intent = new Intent();
                intent.putExtra("success","success");
                setResult(RESULT_OK,intent);
                finish();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                // A failed post re-enables submit. The uploaded paths stay in uploadPics and are
                // replaced on the next upload or cleared on a photo-less retry.
                submitTv.setClickable(true);
                showToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with RESULT_OK are handled, so cancelling the picker leaves the grid
        // unchanged.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList;
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://图片选择结果
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // The picker was seeded with the current photos, so it returns the whole new
                    // selection and pics is replaced rather than appended to. For example, picking
                    // 4 gives 4 photos plus a placeholder, while picking 6 gives no placeholder.
                    pics.clear();
                    pics.addAll(selectList);
                    if (pics.size() < 6) {
                        pics.add(new LocalMedia());
                    }
                    picAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // System back also reports success, matching the other exits.
        Intent intent = new Intent();
        intent.putExtra("success","success");
        setResult(RESULT_OK,intent);
        finish();
    }

    class RatingBarChangeListener implements RatingBar.OnRatingBarChangeListener {

        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean b) {
            // The cast truncates, so a rating of 3.5 would give a score of 3. Only exact whole
            // values update ratingTv, so a fractional rating would leave the previous text in
            // place.
            score = (int) rating;
            if (rating == 1f) {
                ratingTv.setText(getString(R.string.Poor));
            } else if (rating == 2f) {
                ratingTv.setText(getString(R.string.commonly));
            } else if (rating == 3f) {
                ratingTv.setText(getString(R.string.Satisfied));
            } else if (rating == 4f) {
                ratingTv.setText(getString(R.string.Very_satisfied));
            } else if (rating == 5f) {
                ratingTv.setText(getString(R.string.Impeccable));
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        // The bar is first applied with fitsSystemWindows, then set up again: dark status-bar
        // icons on the primary color where supported, otherwise light icons on the main color,
        // with keyboardEnable set in both branches.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true).init();
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            mImmersionBar.statusBarDarkFont(true).statusBarColor(R.color.colorPrimary)
                    .keyboardEnable(true).init();
        } else {
            mImmersionBar.statusBarDarkFont(false).statusBarColor(R.color.colorMain).keyboardEnable(true).init();
        }
    }
}
