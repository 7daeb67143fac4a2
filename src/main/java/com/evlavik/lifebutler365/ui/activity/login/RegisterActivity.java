/*
 * Registration screen. Phone, verify code, password twice, optional referrer phone and a city/area
 * choice are collected, then submitted in two chained requests: the code is checked first, and
 * only a passing state triggers the register call, which closes the screen on success. The
 * verify-code button runs a one-second countdown driven by a posted Runnable and a Handler that
 * share timeCount. The three-level province/city/area picker is built lazily from the first
 * area-list response and then reused. Its selection stores cityId and areaId, and registration
 * requires areaId. The protocol view fetches the agreement text and opens it in WebActivity.
 */
package com.evlavik.lifebutler365.ui.activity.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.model.request.BaseRequestObject;
import com.evlavik.lifebutler365.model.request.DataIndexRequestObject;
import com.evlavik.lifebutler365.model.request.DataIndexRequestParam;
import com.evlavik.lifebutler365.model.request.RegisterRequestObject;
import com.evlavik.lifebutler365.model.request.RegisterRequestParam;
import com.evlavik.lifebutler365.model.request.SendVerifyRequestObject;
import com.evlavik.lifebutler365.model.request.SendVerifyRequestParam;
import com.evlavik.lifebutler365.model.request.ValidateVerifyRequestObject;
import com.evlavik.lifebutler365.model.request.ValidateVerifyRequestParam;
import com.evlavik.lifebutler365.model.response.AreaModel;
import com.evlavik.lifebutler365.model.response.BaseResponseObject;
import com.evlavik.lifebutler365.model.response.CityModel;
import com.evlavik.lifebutler365.model.response.DataIndexResponseObject;
import com.evlavik.lifebutler365.model.response.DataIndexResponseParam;
import com.evlavik.lifebutler365.model.response.ProvinceListResponseObject;
import com.evlavik.lifebutler365.model.response.ProvinceModel;
import com.evlavik.lifebutler365.model.response.ValidateVerifyResponseObject;
import com.evlavik.lifebutler365.ui.activity.WebActivity;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.comm.Validator;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 注册页面
 */
public class RegisterActivity extends BaseActivity {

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
    @Bind(R.id.referees_phone_et)
    ClearEditText refereesPhoneEt;
    @Bind(R.id.city_tv)
    TextView cityTv;
    @Bind(R.id.agree_box)
    CheckBox agreeBox;
    @Bind(R.id.register_tv)
    TextView registerTv;
    @Bind(R.id.protocol_tv)
    TextView protocolTv;

    /**
     * Stays null until the area list first loads with a non-empty list, so chooseArea fetches
     * again on each tap until then.
     */
    private OptionsPickerView areaPicker;

    /**
     * Seconds left on the verify-code countdown. It is written by startCountdown, reset and the
     * send-code error callback, decremented in mHandler, and read by mRunnable on the main thread.
     */
    private int timeCount;
    private Runnable mRunnable;

    /**
     * What codes for mHandler: COUNTDOWN decrements timeCount, and RESET restores the verify
     * button.
     */
    private final int COUNTDOWN = 256;
    private final int RESET = 272;
    /**
     * Both are set only by the picker's select callback. areaId doubles as the "city chosen" check
     * in validateVerify.
     */
    private String cityId;
    private String areaId;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case COUNTDOWN:
                    // The decrement happens here, after mRunnable has already shown the current
                    // value. With 60, the ticks display 60s, 59s, ... 0s.
                    timeCount--;
                    break;

                case RESET:
                    // Runs when a tick finds timeCount below zero. The "-1s" that tick set is
                    // replaced at once by the button label.
                    reset();
                    break;

                case 288:
                    showToast((String) msg.obj);
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Id tables parallel to the picker's text lists. cityIds[p][c] and areaIds[p][c][a] hold the
     * ids for the names at the same indices.
     */
    private List<List<String>> cityIds;
    private List<List<List<String>>> areaIds;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViewsAndEvents() {

        // One tick of the countdown. It shows the current value, then either ends the countdown or
        // queues a decrement and schedules itself again 1000 ms later on getVerifyTv.
        mRunnable = new Runnable() {

            @Override
            public void run() {
                getVerifyTv.setText(String.format("%ds", timeCount));
                // Below zero is the only stop condition. Natural expiry reaches it, and so does
                // the send-code error, which forces -1 so the next tick ends the countdown early.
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
     * Makes the button tappable again in the main colour with its normal label. timeCount is
     * zeroed so a stale negative value does not remain.
     */
    private void reset() {
        getVerifyTv.setClickable(true);
        getVerifyTv.setTextColor(getResources().getColor(R.color.colorMain));
        timeCount = 0;
        getVerifyTv.setText(getResources().getString(R.string.getVerify));
    }

    /**
     * Disabling the button blocks a second send while the countdown runs. Posting rather than
     * calling run() lets the first tick happen on the next loop pass.
     */
    private void startCountdown() {
        timeCount = 60;
        getVerifyTv.setClickable(false);
        getVerifyTv.setTextColor(getResources().getColor(R.color.colorHint));
        getVerifyTv.post(mRunnable);
    }

    @OnClick({R.id.city_tv, R.id.get_verify_tv, R.id.register_tv, R.id.protocol_tv})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.city_tv:   // 选择地区
                chooseArea();
                break;

            case R.id.get_verify_tv:  // 获取验证码
                requestVerify();
                break;

            case R.id.register_tv:  // 注册
                validateVerify();
                break;

            case R.id.protocol_tv:  // 用户协议
                requestDataIndex();
                break;

            default:
                break;
        }
    }

    /**
     * 选择地区
     */
    private void chooseArea() {
        // The area list is fetched only while no picker exists. Once built, the picker and its id
        // tables are reused for every later tap.
        if (areaPicker == null) {
            showLoading();
            httpTool.post(new BaseRequestObject(), "http://203.0.113.1/lifekeeper365_interface/api?c=1014",
                    new HttpTool.HttpCallBack<ProvinceListResponseObject>() {
                        @Override
                        public void onSuccess(ProvinceListResponseObject resp) {
                            hideLoading();
                            // A null or empty list only hides the loading indicator: no picker is
                            // built and nothing is shown.
                            if (resp.getList() != null && resp.getList().size() > 0) {
                                List<String> options1Data;
                                List<List<String>> options2Data;
                                List<List<List<String>>> options3Data;
                                cityIds = new ArrayList<>();
                                areaIds = new ArrayList<>();
                                options1Data = new ArrayList<>();
                                options2Data = new ArrayList<>();
                                options3Data = new ArrayList<>();
                                List<String> citys;
                                // These locals shadow the cityIds and areaIds fields, which is why
                                // the field writes below go through RegisterActivity.this.
                                List<String> cityIds;
                                List<String> areas;
                                List<String> areaIds;
                                List<List<String>> cityAreas;
                                List<List<String>> cityAreaIds;
                                for (ProvinceModel item : resp.getList()) {
                                    // A province is added only if it has children, and a city only
                                    // if it has areas. The name lists and id lists grow in
                                    // lockstep, so one index pair picks matching names and ids.
                                    if (item.getChildren() != null && item.getChildren().size() > 0) {
                                        citys = new ArrayList<>();
                                        cityIds = new ArrayList<>();
                                        cityAreas = new ArrayList<>();
                                        cityAreaIds = new ArrayList<>();
                                        for (CityModel city : item.getChildren()) {
                                            if (city.getChildren() != null && city.getChildren().size() > 0) {
                                                citys.add(city.getText());
                                                cityIds.add(city.getValue());
                                                areas = new ArrayList<>();
                                                areaIds = new ArrayList<>();
                                                for (AreaModel area : city.getChildren()) {
                                                    areas.add(area.getText());
                                                    areaIds.add(area.getValue());
                                                }
                                                cityAreas.add(areas);
                                                cityAreaIds.add(areaIds);
                                            }
                                        }
                                        // A province's name and its city lists are appended
                                        // together, so options1Data index p lines up with
                                        // options2Data[p], options3Data[p], cityIds[p] and
                                        // areaIds[p].
                                        options1Data.add(item.getText());
                                        options2Data.add(citys);
                                        options3Data.add(cityAreas);
                                        RegisterActivity.this.cityIds.add(cityIds);
                                        RegisterActivity.this.areaIds.add(cityAreaIds);
                                    }
                                }
                                RegisterActivity.this.areaPicker = new OptionsPickerView.Builder(RegisterActivity.this,
                                        new OptionsPickerView.OnOptionsSelectListener() {
                                            @Override
                                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                                //返回的分别是三个级别的选中位置
                                                cityTv.setText(
                                                        options1Data.get(options1) + "-" + options2Data.get(options1).get(options2)
                                                                + "-" + options3Data.get(options1).get(options2).get(options3));
                                                // Picker positions index straight into the parallel
                                                // tables. For example, positions (1, 0, 2) set the
                                                // label to province 1 - city 0 - area 2, cityId to
                                                // cityIds[1][0] and areaId to areaIds[1][0][2].
                                                cityId = RegisterActivity.this.cityIds.get(options1).get(options2);
                                                areaId = RegisterActivity.this.areaIds.get(options1).get(options2).get(options3);
                                            }
                                        }).setCancelText(getResources().getString(R.string.cancel))
                                        .setSubmitText(getResources().getString(R.string.sure))
                                        .setSubmitColor(getResources().getColor(R.color.colorMain))
                                        .setTitleText(getResources().getString(R.string.chooseCity))
                                        .build();
                                // The three lists given here must stay index-aligned with the id
                                // tables the select callback reads.
                                areaPicker.setPicker(options1Data, options2Data, options3Data);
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
            // Reuses the picker, so the list is not fetched again and the last selection state is
            // kept.
            areaPicker.show();
        }
    }

    /**
     * 获取验证码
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
        // The countdown starts before the request returns, which locks the button right away. An
        // error sets timeCount to -1 so the next tick restores the button.
        startCountdown();
        SendVerifyRequestParam param = new SendVerifyRequestParam();
        param.setPhone(phone);
        SendVerifyRequestObject requestObject = new SendVerifyRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.1/lifekeeper365_interface/api?c=1002", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                showToast(getResources().getString(R.string.verifyHasSend));
            }

            @Override
            public void onError(String message, String errorCode) {
                showToast(message);
                timeCount = -1;
            }
        });
    }

    /**
     * 校验验证码
     */
    private void validateVerify() {
        // Checks run in a fixed order: agreement box, then phone, code, both passwords and their
        // match, then the area. The first failure shows its toast and stops, so no request is
        // sent.
        if (!agreeBox.isChecked()) {
            showToast(getResources().getString(R.string.agreeUserAgreement));
            return;
        }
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
        // areaId is set only by picking in the area picker, so an empty value means no area was
        // chosen.
        if (StringUtils.isEmpty(areaId)) {
            showToast(getResources().getString(R.string.chooseRegisterCity));
            return;
        }
        // The register button stays disabled and loading stays shown while the code check and the
        // follow-up register call run. Every failure path below re-enables it.
        registerTv.setClickable(false);
        showLoading();
        ValidateVerifyRequestParam param = new ValidateVerifyRequestParam();
        param.setPhone(phone);
        param.setCode(code);
        // The request's type parameter is sent as "0".
        param.setType("0");
        ValidateVerifyRequestObject requestObject = new ValidateVerifyRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.1/lifekeeper365_interface/api?c=1006",
                new HttpTool.HttpCallBack<ValidateVerifyResponseObject>() {
                    @Override
                    public void onSuccess(ValidateVerifyResponseObject resp) {
                        // Only state "0" continues to registerMember. Any other state re-enables
                        // the button and shows the already-registered message.
                        if (TextUtils.equals(resp.getResponse().getState(), "0")) {
                            //校验通过
                            registerMember();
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
     * 注册
     */
    private void registerMember() {
        // Runs only after the code check passes. It reads the fields again from the edit texts
        // rather than reusing the validated values.
        RegisterRequestObject requestObject = new RegisterRequestObject();
        RegisterRequestParam param = new RegisterRequestParam();
        param.setPhone(StringUtils.getEditString(phoneEt));
        param.setPassword(StringUtils.getEditString(pwdEt));
        param.setPassword2(StringUtils.getEditString(rePwdEt));
        // The referrer phone is never validated and is sent as whatever the field holds.
        param.setRecPhone(StringUtils.getEditString(refereesPhoneEt));
        param.setCityId(cityId);
        param.setAreaId(areaId);
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.1/lifekeeper365_interface/api?c=1015", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                registerTv.setClickable(true);
                hideLoading();
                // On success, the button and loading state are cleared before the screen closes.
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
     * 用户协议
     */
    private void requestDataIndex() {
        // Asks the data-index service for the single key SYS_PROTOCOL. The key must match the code
        // searched for in the response below.
        DataIndexRequestParam param = new DataIndexRequestParam();
        List<String> list = new ArrayList<>();
        list.add("SYS_PROTOCOL");
        param.setList(list);
        DataIndexRequestObject requestObject = new DataIndexRequestObject();
        requestObject.setParam(param);
        showLoading();
        // Disabling the view blocks repeat taps until either callback re-enables it.
        protocolTv.setClickable(false);
        httpTool.post(requestObject, "http://203.0.113.1/lifekeeper365_interface/api?c=1023", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                hideLoading();
                protocolTv.setClickable(true);
                if (resp.getList() != null) {
                    for (DataIndexResponseParam data : resp.getList()) {
                        // The first entry whose code equals SYS_PROTOCOL opens WebActivity with
                        // its value as the content and returns early. If no entry matches, the
                        // loop falls through to the error toast.
                        if (TextUtils.equals(data.getCode(), "SYS_PROTOCOL")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", getResources().getString(R.string.userAgreement2));
                            bundle.putInt("showType", 0);
                            bundle.putString("content", data.getVal());
                            go(WebActivity.class, bundle);
                            return;
                        }
                    }
                    showToast(getResources().getString(R.string.requestError));
                } else {
                    showToast(getResources().getString(R.string.requestError));
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                protocolTv.setClickable(true);
                showToast(message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removing the pending tick stops the countdown from re-posting itself on getVerifyTv
        // after the activity is destroyed.
        if (getVerifyTv != null && mRunnable != null) {
            getVerifyTv.removeCallbacks(mRunnable);
        }
        super.onDestroy();
    }
}
