/*
 * Lets the user rate a finished order. A star score, a written comment and optional tags from a
 * server-supplied list are collected and posted, and on success the screen returns RESULT_OK to
 * its caller. initViewsAndEvents shows the completion date from the extras, builds the tag grid
 * (which starts the tag request) and asks for the worker's name and photo. The rating listener
 * writes score, and tag taps add or remove ids in labelArr. onClick checks score and content
 * before evaluate sends them with orderId. The tag and worker requests run independently, so their
 * responses can arrive in either order.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.model.request.AppAddOrderCommentRequestObject;
import com.evlavik.lifebutler365.model.request.AppAddOrderCommentRequestParam;
import com.evlavik.lifebutler365.model.request.AppCommentLabelRequestObject;
import com.evlavik.lifebutler365.model.request.AppCommentLabelRequestParam;
import com.evlavik.lifebutler365.model.request.MasterInfoRequestObject;
import com.evlavik.lifebutler365.model.request.MasterInfoRequestParam;
import com.evlavik.lifebutler365.model.response.AppCommentLabelResponseObject;
import com.evlavik.lifebutler365.model.response.AppCommentLabelResponseParam;
import com.evlavik.lifebutler365.model.response.BaseResponseObject;
import com.evlavik.lifebutler365.model.response.MasterInfoResponseObject;
import com.evlavik.lifebutler365.utils.comm.GlideUtils;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.view.NoScrollGridView;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class EvaluateActivity extends BaseActivity {

    @Bind(R.id.head_img)
    ImageView headImg;
    @Bind(R.id.master_name_tv)
    TextView masterNameTv;
    @Bind(R.id.finish_date_tv)
    TextView finishDateTv;
    @Bind(R.id.rating_bar)
    RatingBar ratingBar;
    @Bind(R.id.rating_tv)
    TextView ratingTv;
    @Bind(R.id.label_gv)
    RecyclerView labelGv;
    @Bind(R.id.content_ev)
    EditText contentEv;
    @Bind(R.id.pic_grid)
    NoScrollGridView picGrid;
    @Bind(R.id.submit_tv)
    TextView submitTv;

    /**
     * Read once from the launching intent. orderId identifies the order being rated.
     */
    private String orderId;
    /**
     * Sent as the member id of the worker lookup, not as the master id.
     */
    private String masterId;
    /**
     * Shown as text only. It is never sent to the server.
     */
    private String finishDate;

    /**
     * Stays 0 until the rating bar reports a change, and 0 blocks submission.
     */
    private int score=0;

    @Override
    protected void getBundleExtras(Bundle extras) {
        orderId=extras.getString("orderId");
        masterId=extras.getString("masterId");
        finishDate=extras.getString("finishDate");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void initViewsAndEvents() {
        ratingBar.setOnRatingBarChangeListener(new RatingBarChangeListener());
        // The extra is concatenated as is, so a missing finishDate shows as the text "null".
        finishDateTv.setText(getString(R.string.Completion_time)+"   "+finishDate);
        // Builds the tag grid and fires the tag request. The worker request follows, and each
        // response updates only its own views.
        initLabelAdapter();
        info();
        requestMasterInfo();
    }

    /**
     * 评论adapter
     */
    private BaseQuickAdapter<AppCommentLabelResponseParam, BaseViewHolder> mAdapter;
    /**
     * This list is shared with mAdapter and only appended to in place, so notifyDataSetChanged is
     * enough for the grid to show new tags.
     */
    private List<AppCommentLabelResponseParam>labels;
    private void initLabelAdapter(){
        labels=new ArrayList<>();
        mAdapter=new BaseQuickAdapter<AppCommentLabelResponseParam, BaseViewHolder>(R.layout.item_label,labels) {
            @Override
            protected void convert(BaseViewHolder helper, final AppCommentLabelResponseParam item) {
                final TextView labelBt=helper.getView(R.id.label_bt);
                labelBt.setText(item.getName());
                // The background comes from the item's selected flag on every bind, so a recycled
                // cell shows its current item's state.
                labelBt.setBackgroundResource(item.isSelected() ? R.drawable.bg_corner_white_main : R.drawable.bg_corner_white);
                labelBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on a selected tag clears its flag, restores the plain background
                        // and removes its record id from labelArr. A tap on an unselected tag does
                        // the reverse, keeping flag, background and labelArr in step.
                        if (item.isSelected()){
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
        // Three tags per row.
        labelGv.setLayoutManager(new GridLayoutManager(this, 3));
        labelGv.setAdapter(mAdapter);
        // Called after the adapter is attached, so the success callback has mAdapter to notify.
        requestLabels();
    }

    @OnClick({R.id.submit_tv})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_tv:
                String content=StringUtils.getEditString(contentEv);
                // A score below 1 means no star has been chosen. Empty content shows the comment
                // prompt. evaluate runs only when both checks pass, for example with score 4 and
                // the text "good".
                if (score<1){
                    showToast(getString(R.string.Please_select_the_score));
                }else if (content.equals("")){
                    showToast(getString(R.string.Specific_comments));
                }else {
                    evaluate(score,content);
                }
                break;
        }
    }

    private void info() {
    }

    /**
     * 根据条件 获取维修人员详细信息
     */

    private void requestMasterInfo() {
        MasterInfoRequestParam param=new MasterInfoRequestParam();
        // The master id goes out empty and the worker's id travels in memberId instead.
        param.setMasterId("");
        param.setMemberId(masterId); //维修员ID
        MasterInfoRequestObject requestObject=new MasterInfoRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=10117", new HttpTool.HttpCallBack<MasterInfoResponseObject>() {
            @Override
            public void onSuccess(MasterInfoResponseObject resp) {
                hideLoading();
                // An empty image URL loads only the bundled head image. Otherwise the URL is
                // loaded with that bundled image also passed.
                if (StringUtils.isEmpty(resp.getParam().getImgUrl())) {
                    GlideUtils.circleImg(headImg, R.mipmap.head);
                } else {
                    GlideUtils.circleImg(headImg, R.mipmap.head, resp.getParam().getImgUrl());
                }
                // A missing name is shown through avoidNull rather than concatenated.
                masterNameTv.setText(StringUtils.avoidNull(resp.getParam().getName()));//维修人员姓名

            }
            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * 评论标签
     */
    private void requestLabels(){
        AppCommentLabelRequestParam param=new AppCommentLabelRequestParam();
        param.setType("1");//标签分类
        param.setObjType("0");//标签类型
        AppCommentLabelRequestObject requestObject=new AppCommentLabelRequestObject();
        requestObject.setParam(param);
        // Unlike the other two requests, this one shows no loading indicator.
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=10103", new HttpTool.HttpCallBack<AppCommentLabelResponseObject>() {
            @Override
            public void onSuccess(AppCommentLabelResponseObject resp) {
                // A null or empty list leaves the grid empty and skips the notify.
                if (resp.getList() != null && resp.getList().size() > 0) {
                    labels.addAll(resp.getList());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                // Tells the adapter the load failed, then shows the server message.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }

    /**
     * 提交评论
     */
    List<String>labelArr=new ArrayList<>();
    /**
     * The score and content parameters come from onClick after validation. orderId and labelArr
     * are read from the fields at call time.
     */
    private void evaluate( int score, String content){
        showLoading();
        AppAddOrderCommentRequestParam param=new AppAddOrderCommentRequestParam();
        param.setOrderId(orderId);//订单ID
        param.setScore(score);// 评分(1~5分)
        param.setContent(content);//内容
        param.setLabelArr(labelArr);// 标签数据
        AppAddOrderCommentRequestObject requestObject=new AppAddOrderCommentRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=10104", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                // 通知页面评价完成
                Intent intent=new Intent();
                // The caller can check the "success" extra along with RESULT_OK. The screen closes
                // only after the server accepts the comment.
                intent.putExtra("success","success");
                setResult(RESULT_OK,intent);
                finish();
            }
            @Override
            public void onError(String message, String errorCode) {
                // On failure the screen stays open with its inputs intact, so the user can submit
                // again.
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * 评分改变时
     */
    class RatingBarChangeListener implements RatingBar.OnRatingBarChangeListener {
        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            // The float rating is truncated to an int. Whole values 1 to 5 each pick a label. Any
            // other value leaves ratingTv unchanged while score still updates: a half star at 2.5
            // gives score 2 and keeps the old label, and 0 blocks submission.
            score=(int)rating;
            if (rating==1){
                ratingTv.setText(getString(R.string.Poor));
            }else if (rating==2){
                ratingTv.setText(getString(R.string.commonly));
            }else if (rating==3){
                ratingTv.setText(getString(R.string.Satisfied));
            }else if (rating==4){
                ratingTv.setText(getString(R.string.Very_satisfied));
            }else if (rating==5){
                ratingTv.setText(getString(R.string.Impeccable));
            }
        }
    }

    /**
     * Sets up the status bar twice. The first init fits system windows with the primary colour.
     * The second uses dark icons on the primary colour where dark status-bar font is supported,
     * and otherwise light icons on the main colour. Both branches enable keyboard handling.
     */
    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.colorPrimary).init();
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            mImmersionBar.statusBarDarkFont(true).statusBarColor(R.color.colorPrimary).keyboardEnable(true).init();
        } else {
            mImmersionBar.statusBarDarkFont(false).statusBarColor(R.color.colorMain).keyboardEnable(true).init();
        }
    }
}
