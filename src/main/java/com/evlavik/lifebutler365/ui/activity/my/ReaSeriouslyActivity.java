/*
 * Lets the current user enter a name and ID card number, or shows them read-only when both are
 * already on record. Submitting checks the input locally and posts it to the server. It then
 * fetches the member record again, saves it, sets it as the app's user and closes the screen. A
 * separate row opens DistinguishActivity, and its label shows whether a photo path came back.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.base.SaveUserTool;
import com.evlavik.lifebutler365.model.request.BaseRequestObject;
import com.evlavik.lifebutler365.model.request.MemberIdCardAddRequestObject;
import com.evlavik.lifebutler365.model.request.MemberIdCardAddRequestParam;
import com.evlavik.lifebutler365.model.response.BaseResponseObject;
import com.evlavik.lifebutler365.model.response.MemberResponseObject;
import com.evlavik.lifebutler365.model.response.UserModel;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.view.IDCardValidate;

/**
 * 实名认证
 */
public class ReaSeriouslyActivity extends BaseActivity {
    @Bind(R.id.et_name_rs)
    EditText et_name;
    @Bind(R.id.et_idcards_rs)
    EditText et_idcards;
    @Bind(R.id.tv_prompt)
    TextView tv_prompt;
    @Bind(R.id.submit)
    TextView button;
    @Bind(R.id.ll_pzh)
    LinearLayout ll_pzh;
    @Bind(R.id.tv_pzh)
    TextView tv_pzh;
    /**
     * Copy of the current user, taken in initViewsAndEvents; initView reads it to choose between
     * edit mode and read-only mode.
     */
    private UserModel userModel;
    private int flag;
    /**
     * Path that DistinguishActivity returns under the uploadPath extra; it starts empty and is
     * only used to choose the tv_pzh label.
     */
    private String img = "";
    /**
     * Request code that onActivityResult matches to handle the photo screen's result.
     */
    private static final int TAKE_PHOTO_REQUEST = 1;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_rea_seriously;
    }

    @Override
    protected void initViewsAndEvents() {
        userModel= App.getCurrentUser();
        initView();
    }

    private void initView() {
        // If either value is empty, the screen opens in edit mode. Only when both are present are
        // they filled in and locked, and the submit button hidden.
        if(StringUtils.isEmpty(userModel.getName())|| StringUtils.isEmpty(userModel.getIdcardNo())){
            et_name.setFocusableInTouchMode(true);
            et_name.setFocusable(true);
            et_name.requestFocus();
            et_idcards.setFocusableInTouchMode(true);
            et_idcards.setFocusable(true);
            // This runs after et_name's request, so the ID card field ends up with the focus.
            et_idcards.requestFocus();
            button.setVisibility(View.VISIBLE);
        }else{
            et_name.setText(userModel.getName());
            et_idcards.setText(userModel.getIdcardNo());
            et_name.setFocusable(false);
            et_name.setFocusableInTouchMode(false);
            et_idcards.setFocusable(false);
            et_idcards.setFocusableInTouchMode(false);
            button.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.submit, R.id.ll_pzh})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                request();
                break;
            case R.id.ll_pzh:
                Intent intent1 = new Intent();
                intent1.setClass(ReaSeriouslyActivity.this, DistinguishActivity.class);
                ReaSeriouslyActivity.this.startActivityForResult(intent1, TAKE_PHOTO_REQUEST);
                break;
            default:
                break;
        }
    }
    private void request() {
        String name = StringUtils.getEditString(et_name);
        String idcards = StringUtils.getEditString(et_idcards);
        // Checks run in the order name, ID number, then format; any failure shows a toast and
        // sends nothing.
        if (name.equals("")) {
            showToast(getString(R.string.real_name));
        } else if (idcards.equals("")) {
            showToast(getString(R.string.idcards));
        } else {
            // validate_effective returns the input unchanged when it accepts it. Any other return
            // value is treated as error text: a rejected number makes the two strings differ, and
            // that text becomes the toast.
            String resultCard=IDCardValidate.validate_effective(idcards);
            if (!TextUtils.equals(idcards,resultCard)) {
                showToast(resultCard);
                return;
            }
            // On success the loading indicator stays up through the follow-up member fetch; it is
            // hidden only by that fetch or by an error here.
            showLoading();
            MemberIdCardAddRequestParam param = new MemberIdCardAddRequestParam();
            param.setName(name);
            param.setIdcardNo(idcards);
            MemberIdCardAddRequestObject requestObject = new MemberIdCardAddRequestObject();
            requestObject.setParam(param);
            httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1052", new HttpTool.HttpCallBack<BaseResponseObject>() {
                @Override
                public void onSuccess(BaseResponseObject o) {
                    // The name and number are now stored on the server, so the member record is
                    // fetched again to refresh the local copy.
                    updateUser();
                }
                @Override
                public void onError(String msg, String errorcode) {
                    hideLoading();
                    showToast(msg);
                }
            });
        }
    }

    private void updateUser() {
        BaseRequestObject requestObject=new BaseRequestObject();
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1011", new HttpTool.HttpCallBack<MemberResponseObject>() {
            @Override
            public void onSuccess(MemberResponseObject resp) {
                hideLoading();
                showToast(getString(R.string.Success_of_real_name_authentication));
                // The refreshed member is saved through SaveUserTool and passed to App.setUser
                // before the screen closes.
                SaveUserTool.saveObject(resp.getResponse());
                App.setUser(resp.getResponse());
                finish();
            }
            @Override
            public void onError(String msg, String errorcode) {
                hideLoading();
                showToast(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 回调成功
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PHOTO_REQUEST:
                    // Only a RESULT_OK reply to the photo request that carries data updates the
                    // label; an empty path sets it back to the prompt to take a picture.
                    if(data!=null){
                        img=data.getStringExtra("uploadPath");
                        try {
                            if (img.equals("")) {
                                tv_pzh.setText(getString(R.string.Please_click_and_take_a_picture));
                            } else {
                                tv_pzh.setText(getString(R.string.Already_photographed));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }

    }

}
