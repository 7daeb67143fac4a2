/*
 * Resets a forgotten login password after the user proves control of the phone number with a
 * verification code. Tapping the get-code view sends a code request and starts a 60-second
 * countdown that disables the view. The countdown is driven by a Runnable that reposts itself on
 * the view each second, plus a Handler that decrements timeCount or resets the button. The confirm
 * view validates the form locally and checks the code with the server. Only on state "1" does it
 * submit the new password, closing the screen on success.
 */
package com.evlavik.lifebutler365.ui.activity.login;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.model.request.FindPwdRequestObject;
import com.evlavik.lifebutler365.model.request.FindPwdRequestParam;
import com.evlavik.lifebutler365.model.request.SendVerifyRequestObject;
import com.evlavik.lifebutler365.model.request.SendVerifyRequestParam;
import com.evlavik.lifebutler365.model.request.ValidateVerifyRequestObject;
import com.evlavik.lifebutler365.model.request.ValidateVerifyRequestParam;
import com.evlavik.lifebutler365.model.response.BaseResponseObject;
import com.evlavik.lifebutler365.model.response.ValidateVerifyResponseObject;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.comm.Validator;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.view.ClearEditText;

/**
 * 忘记登录密码页面
 */
public class ForgetPwdActivity extends BaseActivity {

    @Bind(R.id.phone_et)
    ClearEditText phoneEt;
    @Bind(R.id.verify_et)
    ClearEditText verifyEt;
    @Bind(R.id.get_verify_tv)
    TextView getVerifyTv;
    @Bind(R.id.pwd_et)
    ClearEditText pwdEt;
    @Bind(R.id.re_pwd_et)
    ClearEditText rePwdEt;
    @Bind(R.id.sure_tv)
    TextView sureTv;

    /**
     * Message codes understood by mHandler: COUNTDOWN decrements timeCount and RESET restores the
     * button.
     */
    private final int COUNTDOWN = 0x100;
    private final int RESET = 0x110;

    /**
     * Seconds left on the get-code countdown; a negative value ends it on the next tick.
     */
    private int timeCount;
    private Runnable mRunnable;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread, so timeCount changes are ordered with the Runnable posted
            // on the same thread.
            switch (msg.what) {
                case COUNTDOWN:
                    timeCount--;
                    break;
                case RESET:
                    reset();
                break;
            }
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initViewsAndEvents() {
        // Each tick shows the current count, then either queues a decrement and schedules itself
        // one second later, or queues RESET once the count is below zero. Starting from 60, the
        // label runs from 60s down to 0s, and the next tick sees -1 and resets.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                getVerifyTv.setText(String.format("%ds", timeCount));
                if (timeCount < 0) {
                    mHandler.sendEmptyMessage(RESET);
                } else {
                    mHandler.sendEmptyMessage(COUNTDOWN);
                    getVerifyTv.postDelayed(this, 1000);
                }
            }
        };
    }

    /**
     * Makes the button clickable again in the main color with its default label, and zeroes the
     * count.
     */
    private void reset() {
        getVerifyTv.setClickable(true);
        getVerifyTv.setTextColor(getResources().getColor(R.color.colorMain));
        timeCount = 0;
        getVerifyTv.setText(getResources().getString(R.string.getVerify));
    }

    /**
     * Disabling the button here, before the request is sent, blocks repeat taps for the whole
     * countdown.
     */
    private void startCountdown() {
        timeCount = 60;
        getVerifyTv.setClickable(false);
        getVerifyTv.setTextColor(getResources().getColor(R.color.colorHint));
        getVerifyTv.post(mRunnable);
    }

    @OnClick({R.id.get_verify_tv, R.id.sure_tv})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_verify_tv:
                requestVerify();
                break;
            case R.id.sure_tv:
                validateVerify();
                break;
        }
    }

    /**
     * The phone must be non-empty and pass Validator.isValidatedPhone. Otherwise a toast explains
     * the problem and neither the request nor the countdown starts.
     */
    private void requestVerify() {
        String phone = StringUtils.getEditString(phoneEt);
        if (TextUtils.isEmpty(phone)) {
            showToast(getResources().getString(R.string.inputPhone));
            return;
        }
        if (!Validator.isValidatedPhone(phone)) {
            showToast(getResources().getString(R.string.inputCorrectPhone));
            return;
        }
        startCountdown();
        SendVerifyRequestParam param = new SendVerifyRequestParam();
        param.setPhone(phone);
        SendVerifyRequestObject requestObject = new SendVerifyRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1002", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                showToast(getResources().getString(R.string.verifyHasSend));
            }

            @Override
            public void onError(String message, String errorCode) {
                showToast(message);
                // Setting -1 makes the next countdown tick see a negative count and reset the
                // button, so a failed send frees it within about a second.
                timeCount = -1;
            }
        });
    }

    /**
     * Checks run in order: phone present and valid, code, password, confirmation, then match. The
     * first failure shows its toast and stops.
     */
    private void validateVerify() {
        String phone = StringUtils.getEditString(phoneEt);
        if (TextUtils.isEmpty(phone)) {
            showToast(getResources().getString(R.string.inputPhone));
            return;
        }
        if (!Validator.isValidatedPhone(phone)) {
            showToast(getResources().getString(R.string.inputCorrectPhone));
            return;
        }
        String code = StringUtils.getEditString(verifyEt);
        if (TextUtils.isEmpty(code)) {
            showToast(getResources().getString(R.string.inputVerify));
            return;
        }
        String pwd = StringUtils.getEditString(pwdEt);
        if (TextUtils.isEmpty(pwd)) {
            showToast(getResources().getString(R.string.settingLoginPwd));
            return;
        }
        String rePwd = StringUtils.getEditString(rePwdEt);
        if (TextUtils.isEmpty(rePwd)) {
            showToast(getResources().getString(R.string.settingLoginPwdAgain));
            return;
        }
        if (!TextUtils.equals(pwd, rePwd)) {
            showToast(getResources().getString(R.string.twoPasswordsNotMatch));
            return;
        }
        // Confirm stays unclickable and the loading view stays shown until a callback of this
        // request or of settingPwd restores them.
        sureTv.setClickable(false);
        showLoading();
        ValidateVerifyRequestParam param = new ValidateVerifyRequestParam();
        param.setPhone(phone);
        param.setCode(code);
        param.setType("3");
        ValidateVerifyRequestObject requestObject = new ValidateVerifyRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1006", new HttpTool.HttpCallBack<ValidateVerifyResponseObject>() {
            @Override
            public void onSuccess(ValidateVerifyResponseObject resp) {
                // Only state "1" proceeds to settingPwd; any other state is reported with the
                // notRegister message.
                if (TextUtils.equals(resp.getResponse().getState(), "1")) {
                    settingPwd();
                } else {
                    sureTv.setClickable(true);
                    hideLoading();
                    showToast(getResources().getString(R.string.notRegister));
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                sureTv.setClickable(true);
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * Re-reads the phone and both passwords from the inputs rather than reusing the validated
     * values. It therefore sends whatever they hold when the code check returns.
     */
    private void settingPwd() {
        String phone = StringUtils.getEditString(phoneEt);
        String pwd = StringUtils.getEditString(pwdEt);
        String rePwd = StringUtils.getEditString(rePwdEt);
        FindPwdRequestObject requestObject = new FindPwdRequestObject();
        FindPwdRequestParam param = new FindPwdRequestParam();
        param.setPhone(phone);
        param.setPass(pwd);
        param.setPass2(rePwd);
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1016", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                sureTv.setClickable(true);
                hideLoading();
                finish();
            }

            @Override
            public void onError(String message, String errorCode) {
                sureTv.setClickable(true);
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * Removes any pending countdown tick posted on getVerifyTv, so it does not run against the
     * view after the activity is destroyed. Both references are checked for null first.
     */
    @Override
    protected void onDestroy() {
        if (getVerifyTv != null && mRunnable != null) {
            getVerifyTv.removeCallbacks(mRunnable);
        }
        super.onDestroy();
    }
}
