/*
 * Shows the settings menu and routes each tap to a screen that depends on whether a user is signed
 * in. The current user is read again in each onResume, so the row labels and the routing in
 * onClick follow sign-ins, sign-outs and payment-password changes made on other screens. The
 * user-agreement row fetches its text from the server and opens it in WebActivity. The last row
 * signs out by clearing push tags, the stored user and the token, then opens the login screen.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.android.pushservice.PushManager;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.base.Constants;
import com.evlavik.lifebutler365.base.SaveUserTool;
import com.evlavik.lifebutler365.model.request.DataIndexRequestObject;
import com.evlavik.lifebutler365.model.request.DataIndexRequestParam;
import com.evlavik.lifebutler365.model.response.DataIndexResponseObject;
import com.evlavik.lifebutler365.model.response.DataIndexResponseParam;
import com.evlavik.lifebutler365.model.response.UserModel;
import com.evlavik.lifebutler365.ui.activity.WebActivity;
import com.evlavik.lifebutler365.ui.activity.login.LoginActivity;
import com.evlavik.lifebutler365.utils.comm.CheckVersionUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置
 */

public class SettingsActivity extends BaseActivity {

    @Bind(R.id.edit_login_password_tv)
    TextView editLoginPasswordTv;
    @Bind(R.id.edit_pay_password_tv)
    TextView editPayPasswordTv;
    @Bind(R.id.problem_feedback_tv)
    TextView problemFeedbackTv;
    @Bind(R.id.about_us_tv)
    TextView aboutUsTv;
    @Bind(R.id.detection_version_tv)
    TextView detectionVersionTv;
    @Bind(R.id.user_service_protocol_tv)
    TextView userServiceProtocolTv;
    @Bind(R.id.long_tv)
    TextView longTv;

    /**
     * Null means no user is signed in; onClick then sends the account rows to LoginActivity.
     */
    private UserModel userModel;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_settings;
    }

    /**
     * Nothing is set up here, because all user-dependent state is refreshed in onResume.
     */
    @Override
    protected void initViewsAndEvents() {
    }

    @Override
    protected void onResume() {
        // Read before super.onResume and on every resume, so returning from a login or password
        // screen shows the current state.
        userModel = App.getCurrentUser();
        super.onResume();
        if (userModel != null) {
            // getPayPwd must be non-null for any signed-in user, because equals is called on it.
            // "0" selects the set label and any other value selects the modify label.
            if(userModel.getPayPwd().equals("0")){
                editPayPasswordTv.setText(getString(R.string.SettingThePaymentPassword));
            }else{
                editPayPasswordTv.setText(getString(R.string.ModifyingThePaymentPassword));
            }
            longTv.setText(getString(R.string.ExitLogon));
        }else{
            longTv.setText(getString(R.string.login));
        }
    }

    @OnClick({R.id.edit_login_password_tv, R.id.edit_pay_password_tv, R.id.problem_feedback_tv,
            R.id.about_us_tv, R.id.detection_version_tv, R.id.user_service_protocol_tv,
            R.id.long_tv})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_login_password_tv:
                if(userModel == null){
                    go(LoginActivity.class);
                    return;
                }
                go(EditLoginPasswordActivity.class);
                break;
            case R.id.edit_pay_password_tv:
                if(userModel == null){
                    go(LoginActivity.class);
                    return;
                }
                // This is the same test as the label: "0" opens SettingPayPasswordActivity and any
                // other value opens EditPayPasswordActivity. Because both use the same userModel,
                // the label and the destination agree.
                if(userModel.getPayPwd().equals("0")){
                    go(SettingPayPasswordActivity.class);
                    return;
                }
                go(EditPayPasswordActivity.class);
                break;
            case R.id.problem_feedback_tv:
                if(userModel == null){
                    go(LoginActivity.class);
                    return;
                }
                go(FeedbackActivity.class);
                break;
            // The about and version-check rows work without a signed-in user.
            case R.id.about_us_tv:
                go(AboutActivity.class);
                break;
            case R.id.detection_version_tv:
                CheckVersionUtils versionUtils = new CheckVersionUtils(this, CheckVersionUtils.TYPE_MANUAL);
                versionUtils.checkVersion();
                break;
            case R.id.user_service_protocol_tv:
                requestDataIndex();
                break;
            case R.id.long_tv:
                // Runs the same way whether or not a user is signed in. Push tags are removed and
                // push is stopped, then the saved and in-memory user are cleared. The stored token
                // is overwritten with commit, which writes before the login screen opens.
                PushManager.delTags(this, Constants.tags);
                PushManager.stopWork(this);
                SaveUserTool.saveObject(null);
                App.setUser(null);
                App.getAppUserSharedPreferences().edit().putString("token","").commit();
                go(LoginActivity.class);
                break;
        }
    }

    private void requestDataIndex() {
        DataIndexRequestParam param = new DataIndexRequestParam();
        List<String> list = new ArrayList<>();
        // Only the SYS_PROTOCOL entry is requested, and only that code is searched for in the
        // reply.
        list.add("SYS_PROTOCOL");
        param.setList(list);
        DataIndexRequestObject requestObject = new DataIndexRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1023", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                hideLoading();
                if (resp.getList() != null) {
                    // The first entry with a matching code opens WebActivity with the agreement
                    // title, showType 0 and the entry's value as content. A null list or no match
                    // falls through to the request-error toast.
                    for (DataIndexResponseParam data : resp.getList()) {
                        if (TextUtils.equals(data.getCode(), "SYS_PROTOCOL")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", getResources().getString(R.string.userAgreement2));
                            bundle.putInt("showType", 0);
                            bundle.putString("content", data.getVal());
                            go(WebActivity.class, bundle);
                            return;
                        }
                    }
                }
                showToast(getResources().getString(R.string.requestError));
            }

            @Override
            public void onError(String message, String errorCode) {
                // Loading is hidden on the error path as well as on success, so it does not stay
                // up after a failed call.
                hideLoading();
                showToast(message);
            }
        });
    }
}
