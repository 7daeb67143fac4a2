/*
 * Lets the user change the pay password with the same form and checks as the login-password
 * screen. A confirm tap verifies that the three fields are non-empty, posts them, and closes the
 * screen on success, leaving the session untouched. A separate member-info request can refresh the
 * stored profile from the server and then close the screen.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.base.SaveUserTool;
import com.evlavik.lifebutler365.model.request.BaseRequestObject;
import com.evlavik.lifebutler365.model.request.EditPwdRequestObject;
import com.evlavik.lifebutler365.model.request.EditPwdRequestParam;
import com.evlavik.lifebutler365.model.response.BaseResponseObject;
import com.evlavik.lifebutler365.model.response.MemberResponseObject;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.view.ClearEditText;

public class EditPayPasswordActivity extends BaseActivity {


    @Bind(R.id.old_password_et)
    ClearEditText oldPasswordEt;
    @Bind(R.id.new_password_et)
    ClearEditText newPasswordEt;
    @Bind(R.id.confirm_password_et)
    ClearEditText confirmPasswordEt;
    @Bind(R.id.confirm_edit_tv)
    TextView confirmEditTv;

    @Override
    protected int getContentViewLayoutID() {
        // Shares the login-password layout, which is why the same view ids are bound here.
        return R.layout.activity_edit_login_password;
    }

    @Override
    protected void initViewsAndEvents() {

    }


    /**
     * Every registered click comes from the confirm button and leads to validation.
     */
    @OnClick({R.id.confirm_edit_tv})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_edit_tv: {
                condition();
                break;
            }
        }
    }
    /**
     * @Description: 提交前资料校验
     */
    private void condition() {
        // Checks the fields in the order old, new, confirm; the first empty one shows its prompt
        // and stops the submit.
        String oldPass = StringUtils.getEditString(oldPasswordEt);
        if (TextUtils.isEmpty(oldPass)) {
            showToast(getResources().getString(R.string.InputOldPassword));
            return;
        }
        String newPass = StringUtils.getEditString(newPasswordEt);
        if (TextUtils.isEmpty(newPass)) {
            showToast(getResources().getString(R.string.NewPassword));
            return;
        }
        String newPass2 = StringUtils.getEditString(confirmPasswordEt);
        if (TextUtils.isEmpty(newPass2)) {
            showToast(getResources().getString(R.string.ConfirmThePassword));
            return;
        }
        request(oldPass, newPass, newPass2);
    }


    /**
     * 请求
     */
    private void request(String oldPass, String newPass, String newPass2) {
        // The indicator is hidden only on error; on success the screen finishes instead.
        showLoading();
        EditPwdRequestParam requestParam = new EditPwdRequestParam();
        requestParam.setType("1");
        requestParam.setOldPass(oldPass);
        requestParam.setNewPass(newPass);
        requestParam.setNewPass2(newPass2);
        EditPwdRequestObject requestObject = new EditPwdRequestObject();
        requestObject.setParam(requestParam);
        // Unlike the login-password screen, a successful change keeps the stored user and token
        // and just closes the screen.
        httpTool.post(requestObject, "http://203.0.113.1/lifekeeper365_interface/api?c=1025", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                finish();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * 请求
     */
    private void requestMemberInfo() {
        // Sends a bare request object with no parameters. It hides the loading indicator but never
        // shows one, so it expects a caller to have done that.
        BaseRequestObject requestObject = new BaseRequestObject();
        httpTool.post(requestObject, "http://203.0.113.1/lifekeeper365_interface/api?c=1011", new HttpTool.HttpCallBack<MemberResponseObject>() {
            @Override
            public void onSuccess(MemberResponseObject resp) {
                hideLoading();
                // Saves the returned member both persistently and in App before finishing, keeping
                // the two copies the same.
                SaveUserTool.saveObject(resp.getResponse());
                App.setUser(resp.getResponse());
                finish();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }
}
