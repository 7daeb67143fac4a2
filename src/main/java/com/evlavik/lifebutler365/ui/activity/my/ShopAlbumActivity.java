/*
 * Shows the current shop's photo album in a three-column grid and lets the user delete photos or
 * add new ones. initViewsAndEvents builds an adapter over the pics list and loads the album
 * through requestAlbum. Each delete asks for confirmation, posts a delete request and drops the
 * photo locally on success. Adding goes from the upload button through the picture chooser and
 * onActivityResult to uploadImg, which uploads files to OSS on a background thread. saveImg then
 * posts the whole list of image addresses held in dataurl and reloads the album.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.model.request.AppCheckCamReqObject;
import com.evlavik.lifebutler365.model.request.AppCheckCamReqParam;
import com.evlavik.lifebutler365.model.request.AppShopAddCamReqObject;
import com.evlavik.lifebutler365.model.request.AppShopAddCamReqParam;
import com.evlavik.lifebutler365.model.request.AppShopDelCamRequestObject;
import com.evlavik.lifebutler365.model.request.AppShopDelCamRequestParam;
import com.evlavik.lifebutler365.model.response.AppCheckCamResObject;
import com.evlavik.lifebutler365.model.response.AppCheckCamResParam;
import com.evlavik.lifebutler365.model.response.BaseResponseObject;
import com.evlavik.lifebutler365.utils.comm.GlideUtils;
import com.evlavik.lifebutler365.utils.comm.PictureUtils;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.utils.oss.OSSFileBean;
import com.evlavik.lifebutler365.utils.oss.OSSFileResultBean;
import com.evlavik.lifebutler365.utils.oss.OSSUploadFile;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ShopAlbumActivity extends BaseActivity {

    @Bind(R.id.aa_pic_list)
    RecyclerView picList;
    @Bind(R.id.aa_upload_tv)
    TextView uploadTv;

    private BaseQuickAdapter<AppCheckCamResParam, BaseViewHolder> mAdapter;
    /**
     * Backing list handed to the adapter. It is changed in place and the adapter notified, never
     * reassigned, because the adapter keeps this same list object.
     */
    private List<AppCheckCamResParam> pics;
    /**
     * Image addresses of the photos in pics, in the same order after a load. saveImg sends this
     * whole list, so it must keep the existing photos as well as the new ones.
     */
    List<String> dataurl=new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_shop_album;
    }

    @Override
    protected void initViewsAndEvents() {
        // pics must exist before the adapter is built over it.
        pics = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<AppCheckCamResParam, BaseViewHolder>(R.layout.item_add_photo, pics) {

            @Override
            protected void convert(BaseViewHolder helper, AppCheckCamResParam item) {
                ImageView img = helper.getView(R.id.id_pic);
                ImageView deleteImg = helper.getView(R.id.id_delete_img);
                GlideUtils.showImg(img, R.mipmap.default_img_ll, item.getImgurl());
                // The listener is set again on every bind, so a recycled row deletes the item it
                // currently shows, not one it showed before.
                deleteImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog.Builder(ShopAlbumActivity.this)
                                .setTitle("温馨提示")
                                .setMessage("确定要删除该图片")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                AppShopDelCamRequestParam param = new AppShopDelCamRequestParam();
                                List<String> imgs = new ArrayList<>();
                                imgs.add(item.getImgId());
                                // The delete request identifies the photo only by its image id.
                                param.setImgId(item.getImgId());
                                AppShopDelCamRequestObject requestObject = new AppShopDelCamRequestObject();
                                requestObject.setParam(param);
                                showLoading();
                                httpTool.post(requestObject, "http://203.0.113.10/app_interface/api?c=1098", new HttpTool.HttpCallBack<BaseResponseObject>() {

                                    @Override
                                    public void onSuccess(BaseResponseObject resp) {
                                        // On success the photo leaves both pics and dataurl, so a
                                        // later save does not send its address again. The grid is
                                        // refreshed locally without reloading.
                                        pics.remove(item);
                                        dataurl.remove(item.getDataurl());
                                        hideLoading();
                                        mAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError(String message, String errorCode) {
                                        hideLoading();
                                        showToast(message);
                                    }
                                });
                            }
                        }).create().show();

                    }
                });
            }
        };
        // Three columns per row.
        picList.setLayoutManager(new GridLayoutManager(ShopAlbumActivity.this, 3));
        picList.setAdapter(mAdapter);

        // Loading starts after the adapter is attached, so the results show as soon as they
        // arrive.
        requestAlbum();
    }

    /**
     * Fetches the album with an empty request param and appends the result to pics. It never
     * clears pics itself, so a caller that reloads must empty pics first to avoid duplicates, as
     * saveImg does.
     */
    private void requestAlbum() {
        AppCheckCamReqObject requestObject = new AppCheckCamReqObject();
        AppCheckCamReqParam param = new AppCheckCamReqParam();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/app_interface/api?c=10113", new HttpTool.HttpCallBack<AppCheckCamResObject>() {

            @Override
            public void onSuccess(AppCheckCamResObject resp) {
                hideLoading();
                // dataurl is rebuilt from pics below, so it is cleared first to end up matching
                // pics.
                dataurl.clear();
                // An empty list leaves pics and the grid as they were.
                if (resp != null && resp.getList().size() > 0) {
                    pics.addAll(resp.getList());
                    for (int i = 0; i < pics.size(); i++) {
                        dataurl.add(pics.get(i).getDataurl());
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                mAdapter.loadMoreEnd();
                showToast(message);
            }
        });
    }

    /**
     * Opens the multi-picture chooser. The chosen pictures come back through onActivityResult.
     */
    @OnClick(R.id.aa_upload_tv)
    void upload() {
        PictureUtils.chooseMultiplePic(ShopAlbumActivity.this,9, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful choose request is handled. A cancelled chooser or an empty selection
        // uploads nothing.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                         uploadImg(selectList);
                    }
                    break;
            }
        }
    }

    private void uploadImg(final List<LocalMedia> imgs)
    {
        // The button stays unclickable until the save succeeds or one step fails, so a second
        // batch cannot start on top of the first. Both failure callbacks turn it back on.
        uploadTv.setClickable(false);
        showLoading();
        // Building the file list and starting the upload run off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<OSSFileBean> fileBeanList = new ArrayList<>();
                for (LocalMedia item : imgs) {
                    OSSFileBean ossFileBean=new OSSFileBean();
                    // The compressed copy is preferred. For example, an item with an empty
                    // compress path but a set path uploads its original file.
                    if (!StringUtils.isEmpty(item.getCompressPath())) {
                        ossFileBean.setFile(new File(item.getCompressPath()));
                    } else {
                        ossFileBean.setFile(new File(item.getPath()));
                    }
                    fileBeanList.add(ossFileBean);
                }
                // Files go to the location looked up under SHOP_LIST_IMG in the app's data index.
                // On success the resulting file paths are handed to saveImg.
                getOssInstance().uploadFileList(fileBeanList, App.getDataIndex().get("SHOP_LIST_IMG"), new OSSUploadFile.OSSResultCallback() {
                    @Override
                    public void onSuccess(LinkedList<OSSFileResultBean> list) {
                        saveImg(list);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        uploadTv.setClickable(true);
                        hideLoading();
                        showToast(errorMsg);
                    }
                });
            }
        }).start();
    }
    /**
     * Registers the uploaded files with the shop by sending the full address list, then reloads
     * the album from the server.
     */
    private void saveImg(final LinkedList<OSSFileResultBean> list)
    {
        AppShopAddCamReqParam param=new AppShopAddCamReqParam();
        List<String> imgList=new ArrayList<>();
        for (OSSFileResultBean item:list) {
            imgList.add(item.getFilePath());
        }
        // New addresses are added after the existing ones. With 4 photos already in the album and
        // 2 uploaded, imgArr carries all 6.
        dataurl.addAll(imgList);
        param.setShopId(StringUtils.avoidNull(App.getCurrentUser().getShopId()));
        param.setImgArr(dataurl);
        AppShopAddCamReqObject requestObject=new AppShopAddCamReqObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/app_interface/api?c=1099", new HttpTool.HttpCallBack<BaseResponseObject>() {

            @Override
            public void onSuccess(BaseResponseObject resp) {
               uploadTv.setClickable(true);
                hideLoading();
                showToast("上传成功");
                // pics is emptied before requestAlbum, which only appends, so the reloaded album
                // replaces the old one instead of doubling it.
                pics.clear();
                mAdapter.notifyDataSetChanged();
                // Marks the result as OK so the screen that opened this one can tell that the
                // album changed.
                setResult(RESULT_OK);
                requestAlbum();
            }

            @Override
            public void onError(String message, String errorCode) {
                uploadTv.setClickable(true);
                hideLoading();
                showToast(message);
            }
        });
    }
}
