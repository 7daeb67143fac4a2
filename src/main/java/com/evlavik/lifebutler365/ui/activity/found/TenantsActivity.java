/*
 * Shows the merchant application form, where a user without a shop submits a name, phone,
 * category, area, address, map position and two photos, and a user with a shop reloads and
 * resubmits it. The current user's shop id picks the mode in initViewsAndEvents and again decides
 * whether the title button calls submit or edit. The picker screens and the image selector report
 * back through onActivityResult, filling the path, id and coordinate fields that the checks read.
 * Submitting loads the shared data index if it is empty, uploads images on a worker thread and
 * then posts the form; on success it saves the user's shop state and finishes.
 */
package com.evlavik.lifebutler365.ui.activity.found;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.base.SaveUserTool;
import com.evlavik.lifebutler365.model.request.BaseRequestObject;
import com.evlavik.lifebutler365.model.request.ShopInfoRequestObject;
import com.evlavik.lifebutler365.model.request.ShopInfoRequestParam;
import com.evlavik.lifebutler365.model.request.TenantsRequestObject;
import com.evlavik.lifebutler365.model.request.TenantsRequestParam;
import com.evlavik.lifebutler365.model.response.CityModel;
import com.evlavik.lifebutler365.model.response.DataIndexResponseObject;
import com.evlavik.lifebutler365.model.response.DataIndexResponseParam;
import com.evlavik.lifebutler365.model.response.ProvinceListResponseObject;
import com.evlavik.lifebutler365.model.response.ProvinceModel;
import com.evlavik.lifebutler365.model.response.ShopCateResponseObject;
import com.evlavik.lifebutler365.model.response.ShopCateResponseParam;
import com.evlavik.lifebutler365.model.response.ShopInfoResponseObject;
import com.evlavik.lifebutler365.model.response.TenantsResponseObject;
import com.evlavik.lifebutler365.utils.comm.GlideUtils;
import com.evlavik.lifebutler365.utils.comm.PictureUtils;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.utils.oss.OSSFileBean;
import com.evlavik.lifebutler365.utils.oss.OSSFileResultBean;
import com.evlavik.lifebutler365.utils.oss.OSSUploadFile;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 商家管理
 */
public class TenantsActivity extends BaseActivity {

    /**
     * Fields are filled by the generated binder, so they must not be private; submitTv is the
     * title_right view, used as the submit button.
     */
    @Bind(R.id.store_img)
    ImageView storeImg;
    @Bind(R.id.license_img)
    ImageView licenseImg;
    @Bind(R.id.name_et)
    EditText nameEt;
    @Bind(R.id.phone_et)
    EditText phoneEt;
    @Bind(R.id.cate_tv)
    TextView cateTv;
    @Bind(R.id.area_tv)
    TextView areaTv;
    @Bind(R.id.address_et)
    EditText addressEt;
    @Bind(R.id.tag_tv)
    TextView tagTv;
    @Bind(R.id.title_right)
    TextView submitTv;

    /**
     * Which image slot the picker was opened for: 0 for the store photo and 1 for the licence.
     * onActivityResult reads it because both slots share one request code.
     */
    private int type;
    /**
     * Local paths of newly chosen images. They stay null until a pick succeeds, and edit uses
     * their emptiness to decide whether anything needs uploading.
     */
    private String storeImgPath;
    private String licensePath;
    /**
     * Category and area ids sent to the server; cateId is also filled from a loaded shop, but
     * areaId is only set by the area picker.
     */
    private String cateId;
    private OptionsPickerView catePicker;
    private String areaId;
    /**
     * City ids grouped per province, kept parallel to the picker's city-name lists so that a
     * selected pair of indices maps straight to an id.
     */
    private List<List<String>> areaIds;
    private OptionsPickerView areaPicker;
    /**
     * Boxed so that null means no map position has been chosen yet; submit refuses the form until
     * the map screen has returned both values.
     */
    private Double lat;
    private Double lon;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_tenants;
    }

    /**
     * Without a shop id the form starts empty and the submit button shows at once. Otherwise the
     * title reflects the stored status, where "1" means approved and any other value rejected, and
     * the button only appears once requestShopInfo succeeds.
     */
    @Override
    protected void initViewsAndEvents() {
        //判断是否申请过认证
        if (StringUtils.isEmpty(App.getCurrentUser().getShopId())) {
            //没有申请认证
            submitTv.setText(getResources().getString(R.string.Submit));
            submitTv.setVisibility(View.VISIBLE);
        } else {
            //有申请认证
            if (TextUtils.equals(App.getCurrentUser().getShopStatus(), "1")) {
                //审核通过
                setCustomTitle(getResources().getString(R.string.tenantsApproved));
            } else {
                //驳回
                setCustomTitle(getResources().getString(R.string.tenantsFailure));
            }
            //查询详情
            requestShopInfo();
        }
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true).init();  //解决状态栏和布局重叠问题
        // Only devices that allow dark status-bar text get it, on colorPrimary; others keep light
        // text on colorMain, and keyboardEnable is set in both branches.
        if (ImmersionBar.isSupportStatusBarDarkFont()) { //判断状态栏字体颜色是否可以修改
            mImmersionBar.statusBarDarkFont(true)
                    .statusBarColor(R.color.colorPrimary)
                    .keyboardEnable(true) //解决软键盘与底部输入框冲突问题
                    .init();
        } else {
            mImmersionBar.statusBarDarkFont(false)
                    .statusBarColor(R.color.colorMain)
                    .keyboardEnable(true)  //解决软键盘与底部输入框冲突问题
                    .init();
        }
    }

    /**
     * 获取商家信息
     */
    private void requestShopInfo() {
        // Loads the saved shop by the user's shop id and fills the form from the response. The
        // image paths stay null, so a later edit sends no new images unless the user picks some.
        ShopInfoRequestParam param = new ShopInfoRequestParam();
        param.setRecordId(App.getCurrentUser().getShopId());
        ShopInfoRequestObject requestObject = new ShopInfoRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/app_interface/api?c=1089",
                new HttpTool.HttpCallBack<ShopInfoResponseObject>() {
                    @Override
                    public void onSuccess(ShopInfoResponseObject resp) {
                        hideLoading();
                        // For an existing shop the submit button is revealed only here, so if this
                        // load fails the button stays hidden.
                        submitTv.setText(getResources().getString(R.string.Submit));
                        submitTv.setVisibility(View.VISIBLE);
                        GlideUtils.showImg(storeImg, resp.getParam().getImgUrl());
                        GlideUtils.showImg(licenseImg, resp.getParam().getBusImg());
                        nameEt.setText(resp.getParam().getName());
                        phoneEt.setText(resp.getParam().getLinkPhone());
                        cateTv.setText(resp.getParam().getCateName());
                        cateId = resp.getParam().getCateId();
                        // Shows the area as province-city names; areaId keeps its current value,
                        // so an edit sends whatever the area picker last set.
                        areaTv.setText(resp.getParam().getProvinceName() + "-" + resp.getParam().getCityName());
                        addressEt.setText(resp.getParam().getAddr());
                        // Only the label marks the map tag as set; lat and lon are not read from
                        // the response.
                        tagTv.setText(getResources().getString(R.string.hasTag));
                    }

                    @Override
                    public void onError(String message, String errorCode) {
                        hideLoading();
                        showToast(message);
                    }
                });
    }

    /**
     * 选择所处区
     */
    private void chooseArea() {
        // The picker is built once, on the first non-empty load, and then reused; after an empty
        // list or an error it stays null, so the next tap fetches again.
        if (areaPicker == null) {
            showLoading();
            httpTool.post(new BaseRequestObject(), "http://203.0.113.10/app_interface/api?c=1014", new HttpTool.HttpCallBack<ProvinceListResponseObject>() {
                @Override
                public void onSuccess(ProvinceListResponseObject resp) {
                    hideLoading();
                    if (resp.getList() != null && resp.getList().size() > 0) {
                        areaIds = new ArrayList<>();
                        final List<String> options1Data = new ArrayList<>();
                        final List<List<String>> options2Data = new ArrayList<>();
                        // Provinces without cities are skipped in all three lists together,
                        // keeping their indices aligned. With A(x,y), B() and C(z), options1Data
                        // is [A,C], and choosing (1,0) shows "C-z" and sets areaIds[1][0], the id
                        // of z.
                        for (ProvinceModel item : resp.getList()) {
                            if (item.getChildren() != null && item.getChildren().size() > 0) {
                                List<String> citys = new ArrayList<>();
                                List<String> cityIds = new ArrayList<>();
                                for (CityModel city : item.getChildren()) {
                                    citys.add(city.getText());
                                    cityIds.add(city.getValue());
                                }
                                options1Data.add(item.getText());
                                options2Data.add(citys);
                                areaIds.add(cityIds);
                            }
                        }
                        areaPicker = new OptionsPickerView.Builder(TenantsActivity.this,
                                new OptionsPickerView.OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                        areaTv.setText(options1Data.get(options1)
                                                + "-" + options2Data.get(options1).get(options2));
                                        areaId = areaIds.get(options1).get(options2);
                                    }
                                }).setCancelText(getResources().getString(R.string.cancel))
                                .setSubmitText(getResources().getString(R.string.sure))
                                .setSubmitColor(getResources().getColor(R.color.colorMain))
                                .setTitleText(getResources().getString(R.string.chooseCity))
                                .build();
                        // Passing two lists links each province to its own city list, so options2
                        // indexes within the chosen province.
                        areaPicker.setPicker(options1Data, options2Data);
                        areaPicker.show();
                    }
                }

                @Override
                public void onError(String message, String errorCode) {
                    hideLoading();
                    showToast(message);
                }
            });
        } else
            areaPicker.show();
    }

    /**
     * 选择主营业务
     */
    private void chooseCate() {
        // Builds a single-level category picker the same way as chooseArea and caches it after the
        // first non-empty load; the selected index reads both the name and the record id from the
        // same cates list.
        if (catePicker == null) {
            showLoading();
            httpTool.post(new BaseRequestObject(), "http://203.0.113.10/app_interface/api?c=10109", new HttpTool.HttpCallBack<ShopCateResponseObject>() {
                @Override
                public void onSuccess(ShopCateResponseObject resp) {
                    hideLoading();
                    if (resp.getList() != null && resp.getList().size() > 0) {
                        final List<ShopCateResponseParam> cates = resp.getList();
                        final List<String> options1Data = new ArrayList<>();
                        for (ShopCateResponseParam item : cates) {
                            options1Data.add(item.getName());
                        }
                        catePicker = new OptionsPickerView.Builder(TenantsActivity.this,
                                new OptionsPickerView.OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                        cateId = cates.get(options1).getRecordId();
                                        cateTv.setText(options1Data.get(options1));
                                    }
                                }).setCancelText(getResources().getString(R.string.cancel))
                                .setSubmitText(getResources().getString(R.string.sure))
                                .setSubmitColor(getResources().getColor(R.color.colorMain))
                                .setTitleText(getResources().getString(R.string.mainBusiness))
                                .build();
                        catePicker.setPicker(options1Data);
                        catePicker.show();
                    }
                }

                @Override
                public void onError(String message, String errorCode) {
                    hideLoading();
                    showToast(message);
                }
            });
        } else
            catePicker.show();
    }

    /**
     * 提交信息
     */
    private void submit() {
        // Checks run in form order and stop at the first gap with a matching toast, so the user
        // fixes one field per attempt; a new application needs both images, unlike edit.
        if (StringUtils.isEmpty(storeImgPath)) {
            showToast(getResources().getString(R.string.chooseStoreImage));
            return;
        }
        if (StringUtils.isEmpty(licensePath)) {
            showToast(getResources().getString(R.string.chooseBusinessLicense));
            return;
        }
        String name = StringUtils.getEditString(nameEt);
        if (TextUtils.isEmpty(name)) {
            showToast(getResources().getString(R.string.inputStoreName));
            return;
        }
        String phone = StringUtils.getEditString(phoneEt);
        if (TextUtils.isEmpty(phone)) {
            showToast(getResources().getString(R.string.inputContactPhone));
            return;
        }
        if (StringUtils.isEmpty(cateId)) {
            showToast(getResources().getString(R.string.chooseMainBusiness));
            return;
        }
        if (StringUtils.isEmpty(areaId)) {
            showToast(getResources().getString(R.string.chooseInArea));
            return;
        }
        String address = StringUtils.getEditString(addressEt);
        if (TextUtils.isEmpty(address)) {
            showToast(getResources().getString(R.string.inputSpecificAddress));
            return;
        }
        // lat and lon are only set from the map screen's result, so this check requires that
        // screen to have been completed.
        if (lat == null || lon == null) {
            showToast(getResources().getString(R.string.pleaseTag));
            return;
        }
        // The upload reads the SHOP_LIST_IMG value from the data index, so an empty index is
        // loaded first and requestDataIndex then starts the upload itself. The button is made
        // unclickable in both branches so a second tap cannot start another submission; the
        // failure callbacks below re-enable it.
        if (App.getDataIndex().size() <= 0) {
            submitTv.setClickable(false);
            requestDataIndex();
        } else {
            submitTv.setClickable(false);
            showLoading();
            uploadImg();
        }
    }

    /**
     * 获取常量
     */
    private void requestDataIndex() {
        // Replaces the shared index with the server's code/value pairs and then resumes: a user
        // without a shop id continues with uploadImg, one with a shop id with uploadEditImg. The
        // loading indicator stays up on success because the upload path hides it.
        showLoading();
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10/app_interface/api?c=1023", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                // Clearing first stops codes that the server no longer returns from staying in the
                // index.
                App.getDataIndex().clear();
                for (DataIndexResponseParam data : resp.getList()) {
                    App.getDataIndex().put(data.getCode(), data.getVal());
                }
                if (StringUtils.isEmpty(App.getCurrentUser().getShopId())) {
                    //申请认证
                    uploadImg();
                } else {
                    //修改申请
                    uploadEditImg();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                submitTv.setClickable(true);
                showToast(message);
            }
        });
    }

    /**
     * 上传图片
     */
    private void uploadImg() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on a new thread and hands both images to the OSS helper together with the
                // SHOP_LIST_IMG value from the data index.
                List<OSSFileBean> files = new ArrayList<>();
                OSSFileBean storeImgBean = new OSSFileBean();
                storeImgBean.setFile(new File(storeImgPath));
                // The type tag comes back on each upload result, letting shopAdd tell the store
                // photo (0) from the licence (any other type) whatever order the results arrive
                // in.
                storeImgBean.setType(0);
                files.add(storeImgBean);
                OSSFileBean licenseBean = new OSSFileBean();
                licenseBean.setFile(new File(licensePath));
                licenseBean.setType(1);
                files.add(licenseBean);
                getOssInstance().uploadFileList(files, App.getDataIndex().get("SHOP_LIST_IMG"), new OSSUploadFile.OSSResultCallback() {
                    @Override
                    public void onSuccess(LinkedList<OSSFileResultBean> list) {
                        shopAdd(list);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        submitTv.setClickable(true);
                        hideLoading();
                        showToast(errorMsg);
                    }
                });
            }
        }).start();
    }

    /**
     * 提交商家入住信息
     */
    private void shopAdd(LinkedList<OSSFileResultBean> list) {
        // Builds the request from the field values as they are now, then sets the image URLs from
        // the upload results: a result of type 0 becomes imgUrl and any other type becomes busImg.
        TenantsRequestParam param = new TenantsRequestParam();
        param.setAddr(StringUtils.getEditString(addressEt));
        param.setName(StringUtils.getEditString(nameEt));
        param.setLinkPhone(StringUtils.getEditString(phoneEt));
        param.setCateId(cateId);
        param.setAreaId(areaId);
        param.setLat(lat);
        param.setLon(lon);
        for (OSSFileResultBean item : list) {
            if (item.getType() == 0) {
                param.setImgUrl(item.getFilePath());
            } else
                param.setBusImg(item.getFilePath());
        }
        TenantsRequestObject requestObject = new TenantsRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/app_interface/api?c=1091", new HttpTool.HttpCallBack<TenantsResponseObject>() {
            @Override
            public void onSuccess(TenantsResponseObject resp) {
                hideLoading();
                submitTv.setClickable(true);
                showToast(getResources().getString(R.string.shopReviewHint));
                // Saving the returned shop id with status "0" means the next visit opens in edit
                // mode and the title button calls edit.
                App.getCurrentUser().setShopId(resp.getResponse().getShopId());
                App.getCurrentUser().setShopStatus("0");
                SaveUserTool.saveObject(App.getCurrentUser());
                finish();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                submitTv.setClickable(true);
                showToast(message);
            }
        });
    }

    /**
     * 重新提交修改
     */
    private void edit() {
        // Edit only rechecks name, phone and address; images, category, area and position are sent
        // with the values already loaded or picked.
        String name = StringUtils.getEditString(nameEt);
        if (TextUtils.isEmpty(name)) {
            showToast(getResources().getString(R.string.inputStoreName));
            return;
        }
        String phone = StringUtils.getEditString(phoneEt);
        if (TextUtils.isEmpty(phone)) {
            showToast(getResources().getString(R.string.inputContactPhone));
            return;
        }
        String address = StringUtils.getEditString(addressEt);
        if (TextUtils.isEmpty(address)) {
            showToast(getResources().getString(R.string.inputSpecificAddress));
            return;
        }
        //提示
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.warmPrompt))
                .setMessage(getResources().getString(R.string.reSubmitShopHint))
                .setPositiveButton(
                        getResources().getString(R.string.sure),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                // With no new image picked there is nothing to upload, so the data
                                // index and the upload are skipped and shopEdit gets null, which
                                // leaves both image fields unset in the request.
                                if (StringUtils.isEmpty(storeImgPath) && StringUtils.isEmpty(licensePath)) {
                                    submitTv.setClickable(false);
                                    showLoading();
                                    shopEdit(null);
                                } else {
                                    // Otherwise the same index check as in submit applies;
                                    // requestDataIndex sees the existing shop id and continues
                                    // with uploadEditImg.
                                    if (App.getDataIndex().size() <= 0) {
                                        submitTv.setClickable(false);
                                        requestDataIndex();
                                    } else {
                                        submitTv.setClickable(false);
                                        showLoading();
                                        uploadEditImg();
                                    }
                                }
                            }
                        }).setNegativeButton(
                getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * 修改申请
     */
    private void uploadEditImg() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Only newly picked images are added, so after changing just the licence the list
                // holds one type-1 entry and shopEdit sets only busImg.
                List<OSSFileBean> files = new ArrayList<>();
                if (!StringUtils.isEmpty(storeImgPath)) {
                    OSSFileBean storeImgBean = new OSSFileBean();
                    storeImgBean.setFile(new File(storeImgPath));
                    storeImgBean.setType(0);
                    files.add(storeImgBean);
                }
                if (!StringUtils.isEmpty(licensePath)) {
                    OSSFileBean licenseBean = new OSSFileBean();
                    licenseBean.setFile(new File(licensePath));
                    licenseBean.setType(1);
                    files.add(licenseBean);
                }
                getOssInstance().uploadFileList(files, App.getDataIndex().get("SHOP_LIST_IMG"), new OSSUploadFile.OSSResultCallback() {
                    @Override
                    public void onSuccess(LinkedList<OSSFileResultBean> list) {
                        shopEdit(list);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        submitTv.setClickable(true);
                        hideLoading();
                        showToast(errorMsg);
                    }
                });
            }
        }).start();
    }

    /**
     * 提交修改后的商家信息，list 为空时不更新图片
     */
    private void shopEdit(LinkedList<OSSFileResultBean> list) {
        // Posts the same request type to the same endpoint as shopAdd, marked as an update by
        // recordId holding the existing shop id; a null list leaves both image fields unset.
        TenantsRequestParam param = new TenantsRequestParam();
        param.setRecordId(App.getCurrentUser().getShopId());
        param.setAddr(StringUtils.getEditString(addressEt));
        param.setName(StringUtils.getEditString(nameEt));
        param.setLinkPhone(StringUtils.getEditString(phoneEt));
        param.setCateId(cateId);
        param.setAreaId(areaId);
        param.setLat(lat);
        param.setLon(lon);
        if (list != null) {
            for (OSSFileResultBean item : list) {
                if (item.getType() == 0) {
                    param.setImgUrl(item.getFilePath());
                } else
                    param.setBusImg(item.getFilePath());
            }
        }
        TenantsRequestObject requestObject = new TenantsRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/app_interface/api?c=1091", new HttpTool.HttpCallBack<TenantsResponseObject>() {
            @Override
            public void onSuccess(TenantsResponseObject resp) {
                hideLoading();
                submitTv.setClickable(true);
                showToast(getResources().getString(R.string.shopReviewHint));
                // Resetting the status to "0" and saving it keeps the stored user in line with a
                // resubmitted shop; the shop id itself is unchanged.
                App.getCurrentUser().setShopStatus("0");
                SaveUserTool.saveObject(App.getCurrentUser());
                finish();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                submitTv.setClickable(true);
                showToast(message);
            }
        });
    }

    @OnClick({R.id.store_img_lyt, R.id.license_lyt, R.id.cate_lyt, R.id.area_lyt,
            R.id.tag_lyt, R.id.title_right})
    void onClick(View view) {
        // Each image slot sets type before opening the single-image picker, because the result
        // case cannot tell the two slots apart any other way.
        switch (view.getId()) {
            case R.id.store_img_lyt:
                type = 0;
                PictureUtils.chooseSinglePic(this);
                break;
            case R.id.license_lyt:
                type = 1;
                PictureUtils.chooseSinglePic(this);
                break;
            case R.id.cate_lyt:
                // The current cateId is passed under "ids", and request code 48 routes the
                // category screen's answer back to the matching case in onActivityResult.
                Bundle bundle = new Bundle();
                bundle.putString("ids", cateId);
                goForResult(ChooseShopCateActivity.class, bundle, 48);
                break;
            case R.id.area_lyt:
                chooseArea();
                break;
            case R.id.tag_lyt:
                // Request code 32 pairs the map screen with the case that reads lat and lon.
                goForResult(MapTagActivity.class, 32);
                break;
            // Users without a shop id go through submit's full checks; users with one go through
            // edit's confirmation dialog.
            case R.id.title_right:
                if (StringUtils.isEmpty(App.getCurrentUser().getShopId())) {
                    submit();
                } else {
                    edit();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored, leaving earlier choices in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        LocalMedia localMedia = selectList.get(0);
                        if (type == 0) {
                            // A compressed copy is used instead of the original when there is one,
                            // and this path is the file uploadImg later reads.
                            if (localMedia.isCompressed()) {
                                storeImgPath = localMedia.getCompressPath();
                            } else {
                                storeImgPath = localMedia.getPath();
                            }
                            GlideUtils.showImg(storeImg, storeImgPath);
                        } else {
                            if (localMedia.isCompressed()) {
                                licensePath = localMedia.getCompressPath();
                            } else {
                                licensePath = localMedia.getPath();
                            }
                            GlideUtils.showImg(licenseImg, licensePath);
                        }
                    }
                    break;
                case 48:
                    // Takes both the category id and its label from the category screen's extras.
                    cateId = data.getStringExtra("ids");
                    cateTv.setText(data.getStringExtra("cateName"));
                    break;
                case 32:
                    // getDoubleExtra falls back to 0, so a result without coordinates sets both to
                    // 0.0 rather than null and still passes submit's check.
                    lat = data.getDoubleExtra("lat", 0);
                    lon = data.getDoubleExtra("lon", 0);
                    tagTv.setText(getResources().getString(R.string.hasTag));
                    break;
            }
        }
    }
}
