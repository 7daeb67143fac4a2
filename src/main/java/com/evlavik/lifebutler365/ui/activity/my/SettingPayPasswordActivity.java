/*
 * Lets the signed-in user set a payment password. It shows the user's phone number and requests a
 * verification code for it, then locks the code button for 60 seconds before it can be tapped
 * again. On confirm it runs three server calls in a chain: code validation, the password change,
 * and a member-info refresh. The refreshed user replaces both the saved user and the in-memory
 * user before the screen closes. The countdown is split between a Runnable posted on the code
 * button, which redraws the label once a second, and a main-thread Handler that decrements
 * timeCount or restores the button.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.os.Handler;
import android.os.Message;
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
import com.evlavik.lifebutler365.model.request.SendVerifyRequestObject;
import com.evlavik.lifebutler365.model.request.SendVerifyRequestParam;
import com.evlavik.lifebutler365.model.request.ValidateVerifyRequestObject;
import com.evlavik.lifebutler365.model.request.ValidateVerifyRequestParam;
import com.evlavik.lifebutler365.model.response.BaseResponseObject;
import com.evlavik.lifebutler365.model.response.MemberResponseObject;
import com.evlavik.lifebutler365.model.response.UserModel;
import com.evlavik.lifebutler365.model.response.ValidateVerifyResponseObject;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.comm.Validator;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.view.ClearEditText;
import com.evlavik.lifebutler365.view.HideDataUtil;

/**
 * 设置支付密码
 */

public class SettingPayPasswordActivity extends BaseActivity {

    @Bind(R.id.phone_tv)
    TextView phoneTv;
    @Bind(R.id.verify_et)
    ClearEditText verifyEt;
    @Bind(R.id.get_verify_tv)
    TextView getVerifyTv;
    @Bind(R.id.new_password_et)
    ClearEditText newPasswordEt;
    @Bind(R.id.confirm_password_et)
    ClearEditText confirmPasswordEt;
    @Bind(R.id.sure_tv)
    TextView sureTv;

    /**
     * Read once in initViewsAndEvents and must be non-null there, because initView calls getPhone
     * on it.
     */
    private UserModel userModel;

    private String phone;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setting_pay_password;
    }

    @Override
    protected void initViewsAndEvents() {
        userModel = App.getCurrentUser();
        // Worked trace: startCountdown sets timeCount to 60, so the first run shows "60s" and
        // queues COUNTDOWN, which drops the count to 59 before the rerun one second later. After
        // "0s" the count reaches -1, and the next run queues RESET instead of rescheduling.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                getVerifyTv.setText(String.format("%ds",timeCount));
                if (timeCount < 0) {
                    mHandler.sendEmptyMessage(RESET);
                } else {
                    mHandler.sendEmptyMessage(COUNTDOWN);
                    // Rescheduling through the view keeps each tick on the main thread, the same
                    // thread that handles the Handler's messages, so a decrement and a redraw
                    // never run at the same time.
                    getVerifyTv.postDelayed(this, 1000);
                }
            }
        };
        initView();
    }

    private void initView() {
        phone = userModel.getPhone();
        phoneTv.setText(getString(R.string.CurrentBindingCellPhoneNumber) + HideDataUtil.hidePhoneNo(phone));
    }

    @OnClick({R.id.get_verify_tv, R.id.sure_tv})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_verify_tv:
                requestVerify();
                break;
            case R.id.sure_tv:
                validateVerify();
                break;
        }
    }

    /**
     * These message codes only need to differ from each other and from 288, which the handler
     * treats as a toast carrying a String in msg.obj.
     */
    private final int COUNTDOWN = 0x100;
    private final int RESET = 0x110;
    private int timeCount;
    private Runnable mRunnable;

    /**
     * Disabling clicks here stops a second code request from starting while the count runs; reset
     * is the only place that makes the button clickable again.
     */
    private void startCountdown() {
        timeCount = 60;
        getVerifyTv.setClickable(false);
        getVerifyTv.setTextColor(getResources().getColor(R.color.colorHint));
        getVerifyTv.post(mRunnable);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case COUNTDOWN:
                    timeCount--;
                    break;
                case RESET:
                    reset();
                    break;
                // msg.obj is cast to String, so a sender must put a String there.
                case 288:
                    showToast((String) msg.obj);
                    break;
            }
        }
    };

    private void reset() {
        getVerifyTv.setClickable(true);
        getVerifyTv.setTextColor(getResources().getColor(R.color.colorMain));
        timeCount = 0;
        getVerifyTv.setText(getResources().getString(R.string.getVerify));
    }

    private void requestVerify() {
        // An invalid phone stops here with a toast, before the countdown starts, so the button
        // stays clickable.
        if (!Validator.isValidatedPhone(phone)) {
            showToast(getResources().getString(R.string.inputCorrectPhone));
            return;
        }
        // The countdown starts before the request is sent, so the button is already locked while
        // the call is pending.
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
                // Setting -1 makes the next tick take the RESET branch, so a failed send makes the
                // button clickable again within about a second instead of after the full 60.
                timeCount = -1;
            }
        });
    }


    /**
     * The checks run in order: code, new password, confirmation. The first empty one shows its own
     * toast and nothing is sent. Both passwords are passed on as entered.
     */
    private void validateVerify() {
        String code = StringUtils.getEditString(verifyEt);
        if (TextUtils.isEmpty(code)) {
            showToast(getResources().getString(R.string.inputVerify));
            return;
        }
        final String newPass = StringUtils.getEditString(newPasswordEt);
        if(TextUtils.isEmpty(newPass)){
            showToast(getResources().getString(R.string.PleaseSetThePayPassword));
            return;
        }
        final String newPass2 = StringUtils.getEditString(confirmPasswordEt);
        if(TextUtils.isEmpty(newPass2)){
            showToast(getResources().getString(R.string.ConfirmThePayPassword));
            return;
        }
        checkVerifyCode(code,newPass,newPass2);
    }

    private void checkVerifyCode(String code,final String newPass,final String newPass2){
        ValidateVerifyRequestParam param = new ValidateVerifyRequestParam();
        param.setPhone(phone);
        param.setCode(code);
        param.setType("6");
        ValidateVerifyRequestObject requestObject = new ValidateVerifyRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1006", new HttpTool.HttpCallBack<ValidateVerifyResponseObject>() {
            @Override
            public void onSuccess(ValidateVerifyResponseObject resp) {
                // Only a successful validation moves on to the password change; on error the chain
                // stops and shows the server's message.
                request(newPass,newPass2);
            }

            @Override
            public void onError(String message, String errorCode) {
                sureTv.setClickable(true);
                showToast(message);
            }
        });
    }

    private void request(String newPass, String newPass2) {
        // Loading is shown here and hidden on each error path and at the end of
        // requestMemberInfo's success, so it covers both remaining calls.
        showLoading();
        EditPwdRequestParam param = new EditPwdRequestParam();
        param.setType("0");
        param.setNewPass(newPass);
        param.setNewPass2(newPass2);
        EditPwdRequestObject requestObject = new EditPwdRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1025", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                requestMemberInfo();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    private void requestMemberInfo() {
        BaseRequestObject requestObject = new BaseRequestObject();
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1011", new HttpTool.HttpCallBack<MemberResponseObject>() {
            @Override
            public void onSuccess(MemberResponseObject resp) {
                hideLoading();
                // The refreshed user is written both to storage and to App, so screens that read
                // App.getCurrentUser, such as SettingsActivity in onResume, see it.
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

    @Override
    protected void onDestroy() {
        // Removing the pending tick stops the Runnable from rescheduling itself on a destroyed
        // screen. The null checks cover a destroy that happens before initViewsAndEvents ran.
        if (getVerifyTv != null && mRunnable != null) {
            getVerifyTv.removeCallbacks(mRunnable);
        }
        super.onDestroy();
    }
}
