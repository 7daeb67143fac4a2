/*
 * Lets the user compose an article and publish it: choose a category, a cover image, a title, body
 * text and up to nine body images. Categories are fetched once and shown in a picker. Image picks
 * come back through onActivityResult, where the type field says whether the result is the cover or
 * the body images. Saving validates the inputs and then chains work across threads: uploadHead
 * uploads the cover, uploadPic uploads any body images, and publishArticle posts the article and
 * finishes with RESULT_OK. The pics list always keeps an empty trailing LocalMedia as the grid's
 * add tile while fewer than nine images are chosen.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.model.request.AppCategoryRequestObject;
import com.evlavik.lifebutler365.model.request.AppCategoryRequestParam;
import com.evlavik.lifebutler365.model.request.AppNewsSaveContentRequestParam;
import com.evlavik.lifebutler365.model.request.AppNewsSaveRequestObject;
import com.evlavik.lifebutler365.model.request.AppNewsSaveRequestParam;
import com.evlavik.lifebutler365.model.response.AppCategoryResponseObject;
import com.evlavik.lifebutler365.model.response.AppCategoryResponseParam;
import com.evlavik.lifebutler365.model.response.BaseResponseObject;
import com.evlavik.lifebutler365.ui.adapter.BasicAdapter;
import com.evlavik.lifebutler365.ui.adapter.ViewHolder;
import com.evlavik.lifebutler365.utils.comm.GlideUtils;
import com.evlavik.lifebutler365.utils.comm.PictureUtils;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.utils.oss.OSSFileBean;
import com.evlavik.lifebutler365.utils.oss.OSSFileResultBean;
import com.evlavik.lifebutler365.utils.oss.OSSUploadFile;
import com.evlavik.lifebutler365.view.ClearEditText;
import com.evlavik.lifebutler365.view.NoScrollGridView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AddedArticleActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.cate_tv)
    TextView cateTv;
    @Bind(R.id.imgurl_iv)
    ImageView imgurlIv;
    @Bind(R.id.title_et)
    ClearEditText titleEt;
    @Bind(R.id.content_et)
    ClearEditText contentEt;
    @Bind(R.id.pic_grid)
    NoScrollGridView picGrid;
    @Bind(R.id.title_right)
    TextView title_right;

    /**
     * Stays empty until a category is picked; the save handler compares it with "" to require a
     * choice.
     */
    private String cateId = "";
    /**
     * Set just before each picker launch, so onActivityResult knows which branch should consume
     * the next result.
     */
    private int type;//0 头图  1 其他
    /**
     * Remote paths of the uploaded body images, in upload-result order; it stays null when the
     * article has no body images.
     */
    private List<String> uploadPics;
    private String headPath = "";
    /**
     * Remote path of the cover, filled in by the cover upload callback before publishArticle reads
     * it.
     */
    private String imgUrl;
    /**
     * Backing list for the grid: the chosen images followed, while there are fewer than nine, by
     * one empty LocalMedia that renders as the add tile.
     */
    private List<LocalMedia> pics;
    private BasicAdapter<LocalMedia> picAdapter;
    /**
     * Built lazily after the first successful category fetch and reused on later taps, so the list
     * is requested only once.
     */
    private OptionsPickerView categoryPicker;
    private List<AppCategoryResponseParam> category;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_added_article;
    }

    @Override
    protected void initViewsAndEvents() {
        title_right.setText(getString(R.string.save));
        title_right.setOnClickListener(this);
        title_right.setVisibility(View.VISIBLE);

        initPic();
    }

    /**
     * Bound by the ViewBinder for the category text and the cover image; the save button goes
     * through onClick instead.
     */
    @OnClick({R.id.cate_tv, R.id.imgurl_iv})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.cate_tv:
                request();
                break;
            case R.id.imgurl_iv:
                type = 0;
                PictureUtils.chooseSinglePic(this);
                break;
        }
    }


    /**
     * Receives clicks from title_right, which initViewsAndEvents registers with this activity as
     * listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_right:
                // The checks run in this order, category, title, content, cover, and the first one
                // that fails shows its toast and stops the save.
                if(cateId.equals("")){
                    showToast(getString(R.string.Please_select_the_article_classification));
                    return;
                }
                if (StringUtils.getEditString(titleEt).equals("")) {
                    showToast(getString(R.string.Enter_the_title_of_the_article));
                    return;
                }
                if (StringUtils.getEditString(contentEt).equals("")) {
                    showToast(getString(R.string.Input_text_content));
                    return;
                }
                if (headPath.equals("")) {
                    showToast(getString(R.string.Please_upload_the_cover));
                    return;
                }
                showLoading();
                // Cleared so that a list from an earlier attempt is not sent again; without body
                // images publishArticle sends null as the image list.
                uploadPics = null;
                uploadHead();
                break;
        }
    }

    private void initPic() {
        pics = new ArrayList<>();
        // Seeds the grid with the add tile alone, so a new article starts with an empty image
        // list.
        pics.add(new LocalMedia());
        picAdapter = new BasicAdapter<LocalMedia>(this, pics, R.layout.item_add_photo) {
            @Override
            protected void render(ViewHolder holder, final LocalMedia item, final int position) {
                ImageView img = holder.getSubView(R.id.id_pic);
                // The add tile is recognised as the last position with an empty path; it shows the
                // upload icon and hides the delete button.
                if (position == getCount() - 1 && StringUtils.isEmpty(item.getPath())) {
                    GlideUtils.showImg(img, R.mipmap.update_photo);
                    holder.gone(R.id.id_delete_img);
                } else {
                    holder.visible(R.id.id_delete_img);
                    if (!StringUtils.isEmpty(item.getCompressPath()))
                        GlideUtils.showImg(img, item.getCompressPath());
                    else
                        GlideUtils.showImg(img, item.getPath());
                }

                holder.onClick(R.id.id_pic, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps on the grid act only while the save button is clickable.
                        if (title_right.isClickable()) {
                            if (position == getCount() - 1 && StringUtils.isEmpty(item.getPath())) {
                                ArrayList<LocalMedia> list = new ArrayList<>();
                                // Passes the current images without the add tile as the picker's
                                // preselection, capped at nine; with three images plus the tile,
                                // subList(0, 3) holds the three images.
                                list.addAll(pics.subList(0, pics.size() - 1));
                                type = 1;
                                PictureUtils.chooseMultiplePic(AddedArticleActivity.this, 9, list);
                            }
                        }

                    }
                });

                holder.onClick(R.id.id_delete_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (title_right.isClickable()) {
                            // Deletion removes the item itself rather than the position, so it
                            // still works after the list has shifted.
                            pics.remove(item);
                            // Restores the add tile when a full grid drops below nine; for example
                            // nine images minus one leave eight whose last entry has a path, so a
                            // tile is appended, giving nine entries.
                            if (pics.size() < 9 && pics.get(pics.size() - 1).getPath() != null) {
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


    /**
     * 获取文章分类
     */
    private void request() {
        // The fetch runs only while no picker exists; a null or empty reply leaves categoryPicker
        // null, so the next tap fetches again.
        if (categoryPicker == null) {
            showLoading();
            AppCategoryRequestParam param = new AppCategoryRequestParam();
            AppCategoryRequestObject requestObject = new AppCategoryRequestObject();
            // Requests category type 1 from the category endpoint.
            param.setType(1);
            requestObject.setParam(param);
            httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1012", new HttpTool.HttpCallBack<AppCategoryResponseObject>() {
                @Override
                public void onSuccess(AppCategoryResponseObject resp) {
                    hideLoading();
                    if (resp.getList() != null && resp.getList().size() > 0) {
                        category = new ArrayList<>();
                        category.addAll(resp.getList());
                        if (category != null && category.size() > 0) {
                            final List<String> data = new ArrayList<>();
                            for (int i = 0; i < category.size(); i++) {
                                data.add(category.get(i).getName());
                            }
                            categoryPicker = new OptionsPickerView.Builder(AddedArticleActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                    // options1 indexes both data and category, which share order
                                    // because data was filled from category in the same loop.
                                    cateTv.setText(data.get(options1));
                                    cateId = category.get(options1).getCateId();
                                }
                            })
                                    .setCancelText(getString(R.string.cancel))//取消按钮文字
                                    .setSubmitText(getString(R.string.sure))//确认按钮文字
                                    .setTitleText(getString(R.string.Classification_of_articles))
                                    .setContentTextSize(20)
                                    .build();
                            categoryPicker.setPicker(data);
                            categoryPicker.show();
                        }
                    }
                }

                @Override
                public void onError(String message, String code) {
                    hideLoading();
                    showToast(message);
                }
            });
        } else {
            categoryPicker.show();
        }

    }


    /**
     * 发布文章
     */
    private void publishArticle() {
        // The article body is sent as one content block holding the text and the uploaded image
        // paths.
        List<AppNewsSaveContentRequestParam> contentList = new ArrayList<>();
        AppNewsSaveContentRequestParam content = new AppNewsSaveContentRequestParam();
        content.setContent(StringUtils.getEditString(contentEt));
        content.setImgList(uploadPics);
        contentList.add(content);
        AppNewsSaveRequestParam param = new AppNewsSaveRequestParam();
        AppNewsSaveRequestObject requestObject = new AppNewsSaveRequestObject();
        param.setCateId(cateId);
        param.setImgUrl(imgUrl);
        param.setTitle(StringUtils.getEditString(titleEt));
        param.setContentList(contentList);
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1039", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                // The caller receives RESULT_OK plus a "success" extra and can use it to refresh
                // its list.
                Intent intent=new Intent();
                intent.putExtra("success","success");
                setResult(RESULT_OK,intent);
                finish();

            }

            @Override
            public void onError(String message, String code) {
                hideLoading();
                showToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes are ignored, so an earlier cover or image list
        // stays as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    if (type == 0) {
                        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                        // Only the first selection is used for the cover, and its compressed file
                        // is preferred when one was made.
                        LocalMedia localMedia = result.get(0);
                        if (localMedia.isCompressed()) {
                            headPath = localMedia.getCompressPath();
                        } else {
                            headPath = localMedia.getPath();
                        }

                        GlideUtils.showImg(imgurlIv, headPath);
                    } else if (type == 1) {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        // The picker was given the current images as preselection, so its result
                        // replaces the whole list; the add tile is re-appended only when fewer
                        // than nine were chosen, so choosing nine leaves no tile.
                        pics.clear();
                        pics.addAll(selectList);
                        if (pics.size() < 9) {
                            pics.add(new LocalMedia());
                        }
                        picAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }


    /**
     * 上传头图
     */
    private void uploadHead() {

        // Runs the upload on a new thread; the target folder key comes from
        // App.getDataIndex().get("NEWS_IMG"), and a failure hides the loading view and shows the
        // message.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OSSFileBean ossFileBean = new OSSFileBean();
                ossFileBean.setFile(new File(headPath));
                getOssInstance().upload(ossFileBean, App.getDataIndex().get("NEWS_IMG"), new OSSUploadFile.OSSResultCallback() {
                    @Override
                    public void onSuccess(LinkedList<OSSFileResultBean> list) {
                        // The cover is a single file, so the first result carries its remote path.
                        imgUrl = list.get(0).getFilePath();
                        // With the list filled as above, a single entry is only the add tile, so
                        // more than one entry means at least one picked image; otherwise the
                        // article is published straight away.
                        if (pics.size() > 1) {

                            // Strips the trailing add tile before uploading; a full grid of nine
                            // has no tile and is sent whole.
                            if (StringUtils.isEmpty(pics.get(pics.size() - 1).getPath())) {
                                List<LocalMedia> param = new ArrayList<>();
                                param.addAll(pics.subList(0, pics.size() - 1));
                                uploadPic(param);
                            } else {
                                uploadPic(pics);
                            }

                        } else {
                            publishArticle();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        hideLoading();
                        showToast(errorMsg);
                    }
                });
            }
        }).start();
    }


    /**
     * 上传文章内容图片
     */
    private void uploadPic(final List<LocalMedia> params) {
        // Builds one upload entry per image, preferring the compressed file, and uploads them all
        // to the same "NEWS_IMG" folder on a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<OSSFileBean> files = new ArrayList<>();
                for (int i = 0; i < params.size(); i++) {
                    OSSFileBean ossFileBean = new OSSFileBean();
                    if (!StringUtils.isEmpty(params.get(i).getCompressPath())) {
                        ossFileBean.setFile(new File(params.get(i).getCompressPath()));
                    } else {
                        ossFileBean.setFile(new File(params.get(i).getPath()));
                    }
                    files.add(ossFileBean);
                }
                getOssInstance().uploadFileList(files, App.getDataIndex().get("NEWS_IMG"), new OSSUploadFile.OSSResultCallback() {
                    @Override
                    public void onSuccess(LinkedList<OSSFileResultBean> list) {
                        // Reuses the existing list, emptied, or creates one, then fills it with
                        // the remote paths before publishing.
                        if (uploadPics == null)
                            uploadPics = new ArrayList<>();
                        else
                            uploadPics.clear();
                        for (OSSFileResultBean item : list) {
                            uploadPics.add(item.getFilePath());
                        }
                        publishArticle();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        hideLoading();
                        showToast(errorMsg);
                    }
                });
            }
        }).start();

    }

}
