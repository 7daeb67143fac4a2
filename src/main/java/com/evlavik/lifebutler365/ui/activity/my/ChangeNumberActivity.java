/*
 * Drives the screen for changing to a new phone number. Tapping the get-code view checks the
 * number, locks that view behind a 60-second countdown and asks the server to send a code. Tapping
 * confirm checks the number and code, then chains three posts: validate the code, update the
 * member, reload member info. Only the last success saves the user, hands the new number back as
 * the activity result and finishes. The countdown is state shared between a Runnable that ticks on
 * the view and mHandler, which does the decrement and the reset.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.content.Intent;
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
import com.evlavik.lifebutler365.model.request.SendVerifyRequestObject;
import com.evlavik.lifebutler365.model.request.SendVerifyRequestParam;
import com.evlavik.lifebutler365.model.request.UpdateMemberRequestObject;
import com.evlavik.lifebutler365.model.request.UpdateMemberRequestParam;
import com.evlavik.lifebutler365.model.request.ValidateVerifyRequestObject;
import com.evlavik.lifebutler365.model.request.ValidateVerifyRequestParam;
import com.evlavik.lifebutler365.model.response.BaseResponseObject;
import com.evlavik.lifebutler365.model.response.MemberResponseObject;
import com.evlavik.lifebutler365.model.response.ValidateVerifyResponseObject;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.comm.Validator;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.view.ClearEditText;

public class ChangeNumberActivity extends BaseActivity {
    @Bind(R.id.new_phone_et)
    ClearEditText newPhoneEt;
    @Bind(R.id.verify_et)
    ClearEditText verifyEt;
    @Bind(R.id.get_verify_tv)
    TextView getVerifyTv;//验证码
    /**
     * Seconds left in the resend lockout. The Runnable only reads it and mHandler decrements it; a
     * negative value is the signal to reset.
     */
    private int timeCount;
    /**
     * Message codes for mHandler: COUNTDOWN decrements timeCount, RESET restores the get-code
     * view.
     */
    private final int COUNTDOWN = 0x100;
    private final int RESET = 0x110;
    private Runnable mRunnable;
    @Bind(R.id.sure_tv)
    TextView sureTv;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_change_number;
    }

    @Override
    protected void initViewsAndEvents() {
        // Each tick first shows the current count, then either sends RESET without rescheduling
        // (count below zero) or asks for a decrement and runs again one second later. Trace from
        // 60: shows 60s, the count becomes 59, and so on until it shows 0s and the count becomes
        // -1. The next tick shows -1s and sends RESET, so the view unlocks about 61 seconds after
        // starting.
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

    @OnClick({R.id.get_verify_tv, R.id.sure_tv})
    void onClick(View view) {
        // Both bound views share this method, so a new clickable view needs a case here as well as
        // a listener in the binder.
        switch (view.getId()) {
            case R.id.get_verify_tv:
                requestVerify();
                break;
            case R.id.sure_tv:
                validateVerify();
                break;
            default:
                break;
        }
    }

    /**
     * 获取修改手机号验证码
     */
    private void requestVerify() {
        String phone = StringUtils.getEditString(newPhoneEt);
        if (TextUtils.isEmpty(phone)) {
            showToast(getResources().getString(R.string.inputPhone));
        } else if (!Validator.isValidatedPhone(phone)) {
            showToast(getResources().getString(R.string.inputCorrectPhone));
        } else {
            // The countdown starts before the post is sent, which disables the view immediately so
            // a second request cannot be made while this one is in flight.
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
                    // Setting the count to -1 makes the next tick send RESET, so a failed send
                    // frees the get-code view within about a second instead of after the full
                    // minute.
                    timeCount = -1;
                }
            });
        }
    }

    /**
     * Built with no Looper argument, so it is bound to the thread that constructs the activity;
     * messages from the Runnable are handled on that same thread.
     */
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
                // Shows a toast from a message whose obj must be a String; any other obj type
                // fails the cast.
                case 288:
                    showToast((String) msg.obj);
                    break;
            }
        }
    };

    private void startCountdown() {
        // Disabling clicks here is what blocks repeat requests; only reset(), reached through
        // RESET, turns them back on.
        timeCount = 60;
        getVerifyTv.setClickable(false);
        getVerifyTv.setTextColor(getResources().getColor(R.color.colorHint));
        getVerifyTv.post(mRunnable);
    }

    private void reset() {
        getVerifyTv.setClickable(true);
        getVerifyTv.setTextColor(getResources().getColor(R.color.colorMain));
        timeCount = 0;
        getVerifyTv.setText(getResources().getString(R.string.getVerify));
    }

    /**
     * 判断验证码是否正确
     */
    private void validateVerify() {
        // Repeats requestVerify's number checks because the field can be edited after a code was
        // sent; the code itself is then only checked for being non-empty.
        final String phone = StringUtils.getEditString(newPhoneEt);
        if (TextUtils.isEmpty(phone)) {
            showToast(getResources().getString(R.string.inputPhone));
        } else if (!Validator.isValidatedPhone(phone)) {
            showToast(getResources().getString(R.string.inputCorrectPhone));
        } else {
            String code = StringUtils.getEditString(verifyEt);
            if (TextUtils.isEmpty(code)) {
                showToast(getResources().getString(R.string.inputVerify));
            } else {
                checkVerifyCode(phone, code);
            }
        }
    }

    private void checkVerifyCode(final String phone, String code) {
        // The loading view is hidden by whichever step ends the chain: an error at any step, the
        // state "1" answer here, or success in requestMemberInfo.
        showLoading();
        ValidateVerifyRequestParam param = new ValidateVerifyRequestParam();
        param.setPhone(phone);
        param.setCode(code);
        param.setType("5");
        ValidateVerifyRequestObject requestObject = new ValidateVerifyRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1006", new HttpTool.HttpCallBack<ValidateVerifyResponseObject>() {
            @Override
            public void onSuccess(ValidateVerifyResponseObject resp) {
                // State "1" stops the chain here with the hasRegister message; any other state
                // goes on to the member update.
                if (TextUtils.equals(resp.getResponse().getState(), "1")) {
                    hideLoading();
                    showToast(getResources().getString(R.string.hasRegister));
                } else {
                    request(phone);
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

    private void request(final String phone) {
        // The update param is posted with no fields set; the phone is only carried along so it can
        // be returned once member info reloads.
        UpdateMemberRequestParam param = new UpdateMemberRequestParam();
        UpdateMemberRequestObject updateMemberRequestObject = new UpdateMemberRequestObject();
        updateMemberRequestObject.setParam(param);
        httpTool.post(updateMemberRequestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1017", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                requestMemberInfo(phone);
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }


    private void requestMemberInfo(final String phone) {
        // Fetches the current member with a bare BaseRequestObject, then stores it through
        // SaveUserTool and in App before returning to the caller.
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10/lifekeeper365_interface/api?c=1011", new HttpTool.HttpCallBack<MemberResponseObject>() {
            @Override
            public void onSuccess(MemberResponseObject resp) {
                hideLoading();
                SaveUserTool.saveObject(resp.getResponse());
                App.setUser(resp.getResponse());
                // The caller reads the new number from the "phone" extra of the RESULT_OK intent.
                Intent intent = new Intent();
                intent.putExtra("phone", phone);
                setResult(RESULT_OK, intent);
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
        // Removing the pending tick stops the Runnable from touching getVerifyTv after the
        // activity is gone. The null checks cover a destroy before binding or initViewsAndEvents
        // ran.
        if (getVerifyTv != null && mRunnable != null) {
            getVerifyTv.removeCallbacks(mRunnable);
        }
        super.onDestroy();
    }
}
