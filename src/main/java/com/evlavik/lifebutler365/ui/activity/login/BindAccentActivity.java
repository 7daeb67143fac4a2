/*
 * Lets a user who signed in through WeChat or QQ attach that identity to a phone account, either
 * an existing one on the first tab or a newly registered one on the second. The launching intent
 * supplies openId, name and type, and the tab listener swaps which form is visible. Each form
 * requests a verification code, driving a 60-second countdown shared by both code buttons, then
 * validates the code on the server. Only if the returned state fits the form does it post a WeChat
 * or QQ bind request, chosen by type. A successful bind stores the returned token in the app user
 * preferences, sets RESULT_OK and finishes.
 */
package com.evlavik.lifebutler365.ui.activity.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.model.request.BaseRequestObject;
import com.evlavik.lifebutler365.model.request.QQBindRequestObject;
import com.evlavik.lifebutler365.model.request.QQBindRequestParam;
import com.evlavik.lifebutler365.model.request.SendVerifyRequestObject;
import com.evlavik.lifebutler365.model.request.SendVerifyRequestParam;
import com.evlavik.lifebutler365.model.request.ValidateVerifyRequestObject;
import com.evlavik.lifebutler365.model.request.ValidateVerifyRequestParam;
import com.evlavik.lifebutler365.model.request.WeChatBindRequestObject;
import com.evlavik.lifebutler365.model.request.WeChatBindRequestParam;
import com.evlavik.lifebutler365.model.response.BaseResponseObject;
import com.evlavik.lifebutler365.model.response.BindResponseObject;
import com.evlavik.lifebutler365.model.response.CityModel;
import com.evlavik.lifebutler365.model.response.ProvinceListResponseObject;
import com.evlavik.lifebutler365.model.response.ProvinceModel;
import com.evlavik.lifebutler365.model.response.ValidateVerifyResponseObject;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.comm.Validator;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定账户
 */
public class BindAccentActivity extends BaseActivity {

    @Bind(R.id.bind_type_tab)
    TabLayout bindTypeTab;
    @Bind(R.id.accent_lyt)
    LinearLayout accentLyt;
    @Bind(R.id.accent_phone_et)
    ClearEditText accentPhoneEt;
    @Bind(R.id.accent_verify_et)
    ClearEditText accentVerifyEt;
    @Bind(R.id.accent_verify_tv)
    TextView accentVerifyTv;
    @Bind(R.id.accent_bind_tv)
    TextView bindTv;
    @Bind(R.id.register_lyt)
    ScrollView registerLyt;
    @Bind(R.id.register_phone_et)
    ClearEditText registerPhoneEt;
    @Bind(R.id.register_verify_et)
    ClearEditText registerVerifyEt;
    @Bind(R.id.register_verify_tv)
    TextView registerVerifyTv;
    @Bind(R.id.register_pwd_et)
    ClearEditText registerPwdEt;
    @Bind(R.id.re_pwd_et)
    ClearEditText rePwdEt;
    @Bind(R.id.referees_phone_et)
    ClearEditText refereesPhoneEt;
    @Bind(R.id.city_tv)
    TextView cityTv;
    @Bind(R.id.agree_box)
    CheckBox agreeBox;
    @Bind(R.id.register_tv)
    TextView registerTv;

    /**
     * openId and name come from the extras and are sent unchanged in every bind request, as the
     * open id and the nickname.
     */
    private String openId;
    private String name;
    /**
     * Built once, from the first province fetch that returns data. While it is null, each tap on
     * the city field fetches again.
     */
    private OptionsPickerView areaPicker;
    /**
     * Seconds left on the active code button. The runnable draws it and the handler decrements it;
     * a negative value ends the countdown.
     */
    private int timeCount;
    private final int COUNTDOWN = 0x100;
    private final int RESET = 0x110;
    private Runnable mRunnable;
    private String areaId;
    /**
     * Parallel to the picker's second level: areaIds.get(p).get(c) is the id of the city shown at
     * province p, city c.
     */
    private List<List<String>> areaIds;
    private int type;  //0、微信；1、qq；
    /**
     * verifyType is set in onClick just before requestVerify reads it. countdownType is copied
     * from it only in startCountdown, so reset() can still restore the previously counting button.
     */
    private int verifyType; //0、已有账号绑定；1、注册；
    private int countdownType; //正在倒计时的按钮：0、已有账号绑定；1、注册；

    /**
     * Created on the main thread with the implicit looper, so every message below runs on the UI
     * thread alongside the view updates.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case COUNTDOWN:
                    // The runnable has already drawn the current value before this decrement runs,
                    // so the label reads 60s, 59s and so on down to 0s.
                    timeCount--;
                    break;
                case RESET:
                    // Sent by the runnable once timeCount is negative. This includes the -1 set by
                    // requestVerify's error callback, so a failed send frees the button at the
                    // next tick.
                    reset();
                    break;
                case 288: // error message carried in msg.obj
                    showToast((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void getBundleExtras(Bundle extras) {
        openId = extras.getString("openId");
        name = extras.getString("name");
        type = extras.getInt("type");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bind_accent;
    }

    @Override
    protected void initViewsAndEvents() {
        // One tick of the countdown, shared by both code buttons, with countdownType picking which
        // label to draw. Trace from 60: it draws "60s", queues COUNTDOWN and reposts itself after
        // 1000 ms. After drawing "0s" the count drops to -1, so the next tick draws "-1s", sees
        // the negative value and sends RESET, which puts the original text back.
        mRunnable  = new Runnable() {
            @Override
            public void run() {
                if (countdownType == 0) {
                    accentVerifyTv.setText(String.format("%ds", timeCount));
                } else {
                    registerVerifyTv.setText(String.format("%ds", timeCount));
                }
                if (timeCount < 0) {
                    mHandler.sendEmptyMessage(RESET);
                } else {
                    mHandler.sendEmptyMessage(COUNTDOWN);
                    // Every repost goes through accentVerifyTv, even for the register button. That
                    // is why startCountdown cancels pending ticks through accentVerifyTv.
                    accentVerifyTv.postDelayed(this, 1000);
                }
            }
        };

        // Position 0 shows the existing-account form; any other position shows the registration
        // form. Unselect and reselect need no action, because onTabSelected sets both visibilities
        // each time.
        bindTypeTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    accentLyt.setVisibility(View.VISIBLE);
                    registerLyt.setVisibility(View.GONE);
                } else {
                    accentLyt.setVisibility(View.GONE);
                    registerLyt.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Restores the button named by countdownType, not verifyType, and zeroes the count, so it
     * always targets the button whose countdown is being stopped.
     */
    private void reset() {
        timeCount = 0;
        if (countdownType == 0) {
            accentVerifyTv.setClickable(true);
            accentVerifyTv.setTextColor(getResources().getColor(R.color.colorMain));
            accentVerifyTv.setText(getResources().getString(R.string.getVerify));
        } else {
            registerVerifyTv.setClickable(true);
            registerVerifyTv.setTextColor(getResources().getColor(R.color.colorMain));
            registerVerifyTv.setText(getResources().getString(R.string.getVerify));
        }
    }

    /**
     * The order matters. Pending ticks are cancelled first, then reset() restores the old button
     * while countdownType still points at it, and only then is countdownType switched. Swapping
     * the last two steps would leave the old button disabled and showing seconds.
     */
    private void startCountdown() {
        accentVerifyTv.removeCallbacks(mRunnable);// 另一按钮的倒计时停止并复原
        reset();
        countdownType = verifyType;
        timeCount = 60;
        if (verifyType == 0) {
            accentVerifyTv.setClickable(false);
            accentVerifyTv.setTextColor(getResources().getColor(R.color.colorHint));
            accentVerifyTv.post(mRunnable);
        } else {
            registerVerifyTv.setClickable(false);
            registerVerifyTv.setTextColor(getResources().getColor(R.color.colorHint));
            registerVerifyTv.post(mRunnable);
        }
    }

    /**
     * The province list is fetched lazily with an empty base request on first use; later taps
     * reuse the built picker.
     */
    private void chooseArea() {
        if (areaPicker == null) {
            showLoading();
            httpTool.post(new BaseRequestObject(), "http://203.0.113.10/lifekeeper365_interface/api?c=1014", new HttpTool.HttpCallBack<ProvinceListResponseObject>() {
                @Override
                public void onSuccess(ProvinceListResponseObject resp) {
                    hideLoading();
                    // For a null or empty list, loading is hidden but no picker is built or shown,
                    // so the next tap fetches again.
                    if (resp.getList() != null && resp.getList().size() > 0) {
                        areaIds = new ArrayList<>();
                        final List<String> options1Data = new ArrayList<>();
                        final List<List<String>> options2Data = new ArrayList<>();
                        for (ProvinceModel item : resp.getList()) {
                            // Provinces without cities are skipped entirely, which keeps
                            // options1Data, options2Data and areaIds index-aligned.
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
                        areaPicker = new OptionsPickerView.Builder(BindAccentActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                // Example: picking options1 = 1 and options2 = 2 shows "province
                                // 1-city 2 of province 1" and stores areaIds.get(1).get(2) as
                                // areaId.
                                cityTv.setText(options1Data.get(options1) + "-" + options2Data.get(options1).get(options2));
                                areaId = areaIds.get(options1).get(options2);
                            }
                        }).setCancelText(getResources().getString(R.string.cancel)).setSubmitText(getResources().getString(R.string.sure)).setSubmitColor(getResources().getColor(R.color.colorMain)).setTitleText(getResources().getString(R.string.chooseCity)).build();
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
        } else {
            areaPicker.show();
        }
    }

    /**
     * Reads the phone field of the form named by verifyType. The phone must be non-empty and pass
     * Validator before anything is sent.
     */
    private void requestVerify() {
        String phone;
        if (verifyType == 0) {
            phone = StringUtils.getEditString(accentPhoneEt);
        } else {
            phone = StringUtils.getEditString(registerPhoneEt);
        }
        if (TextUtils.isEmpty(phone)) {
            showToast(getResources().getString(R.string.inputPhone));
            return;
        }
        if (!Validator.isValidatedPhone(phone)) {
            showToast(getResources().getString(R.string.inputCorrectPhone));
            return;
        }
        // The countdown starts before the request, so the button is disabled at once rather than
        // after the server replies.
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
                // The count is not reset directly. The running tick sees -1 within about a second
                // and sends RESET.
                timeCount = -1;
            }
        });
    }

    /**
     * Checks the existing-account form in order (phone present, phone valid, code present),
     * stopping at the first failure. It then disables bindTv, shows loading and asks the server to
     * validate the code.
     */
    private void bindAutoVerify() {
        String phone = StringUtils.getEditString(accentPhoneEt);
        if (TextUtils.isEmpty(phone)) {
            showToast(getResources().getString(R.string.inputPhone));
            return;
        }
        if (!Validator.isValidatedPhone(phone)) {
            showToast(getResources().getString(R.string.inputCorrectPhone));
            return;
        }
        String code = StringUtils.getEditString(accentVerifyEt);
        if (TextUtils.isEmpty(code)) {
            showToast(getResources().getString(R.string.inputVerify));
            return;
        }
        bindTv.setClickable(false);
        showLoading();
        ValidateVerifyRequestParam param = new ValidateVerifyRequestParam();
        param.setPhone(phone);
        param.setCode(code);
        // Type "8" is sent for this form, while registration sends "0" to the same endpoint.
        param.setType("8");
        ValidateVerifyRequestObject requestObject = new ValidateVerifyRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1006", new HttpTool.HttpCallBack<ValidateVerifyResponseObject>() {
            @Override
            public void onSuccess(ValidateVerifyResponseObject resp) {
                // Only state "1" continues to a bind. In that case loading and the disabled button
                // are left for the bind callbacks to clear, so the two requests appear as one
                // operation. Any other state, null included, re-enables the button and shows the
                // notRegister message.
                if (TextUtils.equals(resp.getResponse().getState(), "1")) {
                    if (type == LoginActivity.TYPE_WECHAT) {
                        wxBindExistPhone();
                    } else {
                        qqBindExistPhone();
                    }
                } else {
                    bindTv.setClickable(true);
                    hideLoading();
                    showToast(getResources().getString(R.string.notRegister));
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                bindTv.setClickable(true);
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * Posts the WeChat bind for an existing phone: openId, name, the phone field as it reads now,
     * state "1" and type "1".
     */
    private void wxBindExistPhone() {
        WeChatBindRequestParam param = new WeChatBindRequestParam();
        param.setOpenId(openId);
        param.setWeChatNickName(name);
        param.setPhone(StringUtils.getEditString(accentPhoneEt));
        param.setState("1");
        param.setType("1");
        WeChatBindRequestObject requestObject = new WeChatBindRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1005", new HttpTool.HttpCallBack<BindResponseObject>() {
            @Override
            public void onSuccess(BindResponseObject resp) {
                bindTv.setClickable(true);
                hideLoading();
                showToast(getResources().getString(R.string.bindSuccess));
                // commit() writes synchronously, so the token is stored before RESULT_OK is set
                // and the activity finishes.
                App.getAppUserSharedPreferences().edit().putString("token", resp.getResponse().getToken()).commit();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(String message, String errorCode) {
                bindTv.setClickable(true);
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * Same flow as wxBindExistPhone, but with the QQ nickname setter and the QQ bind endpoint.
     */
    private void qqBindExistPhone() {
        QQBindRequestParam param = new QQBindRequestParam();
        param.setOpenId(openId);
        param.setQqNickName(name);
        param.setPhone(StringUtils.getEditString(accentPhoneEt));
        param.setState("1");
        param.setType("1");
        QQBindRequestObject requestObject = new QQBindRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1008", new HttpTool.HttpCallBack<BindResponseObject>() {
            @Override
            public void onSuccess(BindResponseObject resp) {
                bindTv.setClickable(true);
                hideLoading();
                showToast(getResources().getString(R.string.bindSuccess));
                App.getAppUserSharedPreferences().edit().putString("token", resp.getResponse().getToken()).commit();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(String message, String errorCode) {
                bindTv.setClickable(true);
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * Checks run in order: agreement ticked, phone present and valid, code present, password
     * present, repeat present and equal, city chosen. The first failure shows its toast and
     * returns. The referee phone is not checked and is sent as typed.
     */
    private void registerAutoVerify() {
        if (!agreeBox.isChecked()) {
            showToast(getResources().getString(R.string.agreeUserAgreement));
            return;
        }
        String phone = StringUtils.getEditString(registerPhoneEt);
        if (TextUtils.isEmpty(phone)) {
            showToast(getResources().getString(R.string.inputPhone));
            return;
        }
        if (!Validator.isValidatedPhone(phone)) {
            showToast(getResources().getString(R.string.inputCorrectPhone));
            return;
        }
        String code = StringUtils.getEditString(registerVerifyEt);
        if (TextUtils.isEmpty(code)) {
            showToast(getResources().getString(R.string.inputVerify));
            return;
        }
        String pwd = StringUtils.getEditString(registerPwdEt);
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
        if (StringUtils.isEmpty(areaId)) {
            showToast(getResources().getString(R.string.chooseRegisterCity));
            return;
        }
        registerTv.setClickable(false);
        showLoading();
        ValidateVerifyRequestParam param = new ValidateVerifyRequestParam();
        param.setPhone(phone);
        param.setCode(code);
        param.setType("0");
        ValidateVerifyRequestObject requestObject = new ValidateVerifyRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1006", new HttpTool.HttpCallBack<ValidateVerifyResponseObject>() {
            @Override
            public void onSuccess(ValidateVerifyResponseObject resp) {
                // Only state "0" continues to a new-phone bind. Any other state re-enables
                // registerTv and shows the hasRegister message.
                if (TextUtils.equals(resp.getResponse().getState(), "0")) {
                    if (type == LoginActivity.TYPE_WECHAT) {
                        wxBindNewPhone();
                    } else {
                        qqBindNewPhone();
                    }
                } else {
                    registerTv.setClickable(true);
                    hideLoading();
                    showToast(getResources().getString(R.string.hasRegister));
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                registerTv.setClickable(true);
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * Like the existing-phone bind, but it adds the password, the chosen city id and the referee
     * phone, and sends state "0".
     */
    private void wxBindNewPhone() {
        WeChatBindRequestParam param = new WeChatBindRequestParam();
        param.setOpenId(openId);
        param.setWeChatNickName(name);
        param.setPhone(StringUtils.getEditString(registerPhoneEt));
        param.setPwd(StringUtils.getEditString(registerPwdEt));
        param.setCityId(areaId);
        param.setRecPhone(StringUtils.getEditString(refereesPhoneEt));
        param.setState("0");
        param.setType("1");
        WeChatBindRequestObject requestObject = new WeChatBindRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1005", new HttpTool.HttpCallBack<BindResponseObject>() {
            @Override
            public void onSuccess(BindResponseObject resp) {
                registerTv.setClickable(true);
                hideLoading();
                showToast(getResources().getString(R.string.bindSuccess));
                App.getAppUserSharedPreferences().edit().putString("token", resp.getResponse().getToken()).commit();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(String message, String errorCode) {
                registerTv.setClickable(true);
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * QQ counterpart of wxBindNewPhone, posting the same fields to the QQ bind endpoint.
     */
    private void qqBindNewPhone() {
        QQBindRequestParam param = new QQBindRequestParam();
        param.setOpenId(openId);
        param.setQqNickName(name);
        param.setPhone(StringUtils.getEditString(registerPhoneEt));
        param.setPwd(StringUtils.getEditString(registerPwdEt));
        param.setCityId(areaId);
        param.setRecPhone(StringUtils.getEditString(refereesPhoneEt));
        param.setState("0");
        param.setType("1");
        QQBindRequestObject requestObject = new QQBindRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1008", new HttpTool.HttpCallBack<BindResponseObject>() {
            @Override
            public void onSuccess(BindResponseObject resp) {
                registerTv.setClickable(true);
                hideLoading();
                showToast(getResources().getString(R.string.bindSuccess));
                App.getAppUserSharedPreferences().edit().putString("token", resp.getResponse().getToken()).commit();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(String message, String errorCode) {
                registerTv.setClickable(true);
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * verifyType is assigned before requestVerify because requestVerify and startCountdown both
     * read it. Clicks arrive already debounced by the binder.
     */
    @OnClick({R.id.accent_verify_tv, R.id.accent_bind_tv, R.id.register_verify_tv, R.id.city_tv, R.id.register_tv})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.accent_verify_tv:
                verifyType = 0;
                requestVerify();
                break;
            case R.id.accent_bind_tv:
                bindAutoVerify();
                break;
            case R.id.register_verify_tv:
                verifyType = 1;
                requestVerify();
                break;
            case R.id.city_tv:
                chooseArea();
                break;
            case R.id.register_tv:
                registerAutoVerify();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are cancelled through both views before super.onDestroy(), so no tick
        // touches the views afterwards. The null checks skip removal when a view or the runnable
        // was never set.
        if (accentVerifyTv != null && mRunnable != null) {
            accentVerifyTv.removeCallbacks(mRunnable);
        }
        if (registerVerifyTv != null && mRunnable != null) {
            registerVerifyTv.removeCallbacks(mRunnable);
        }
        super.onDestroy();
    }
}
