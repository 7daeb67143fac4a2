/*
 * Withdrawal screen: it shows the bound phone, bank card and balance, live-computes a service
 * charge from a server-supplied rate, and submits a withdrawal after SMS code checks. The rate is
 * fetched once at setup, and every amount edit multiplies by it. Tapping get-code sends an SMS and
 * starts a 60-second label countdown driven by a posted Runnable plus a Handler that owns the
 * decrement. Confirming runs a strict chain: validate the code, post the withdrawal, reload the
 * member, store it and close. Each step starts only from the previous step's success callback.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.base.SaveUserTool;
import com.evlavik.lifebutler365.model.request.AppMemberWithdrawRequestObject;
import com.evlavik.lifebutler365.model.request.AppMemberWithdrawRequestParam;
import com.evlavik.lifebutler365.model.request.BaseRequestObject;
import com.evlavik.lifebutler365.model.request.DataIndexRequestObject;
import com.evlavik.lifebutler365.model.request.DataIndexRequestParam;
import com.evlavik.lifebutler365.model.request.SendVerifyRequestObject;
import com.evlavik.lifebutler365.model.request.SendVerifyRequestParam;
import com.evlavik.lifebutler365.model.request.ValidateVerifyRequestObject;
import com.evlavik.lifebutler365.model.request.ValidateVerifyRequestParam;
import com.evlavik.lifebutler365.model.response.BaseResponseObject;
import com.evlavik.lifebutler365.model.response.DataIndexResponseObject;
import com.evlavik.lifebutler365.model.response.DataIndexResponseParam;
import com.evlavik.lifebutler365.model.response.MemberResponseObject;
import com.evlavik.lifebutler365.model.response.UserModel;
import com.evlavik.lifebutler365.model.response.ValidateVerifyResponseObject;
import com.evlavik.lifebutler365.utils.comm.NumberFormatTool;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.view.Arith;
import com.evlavik.lifebutler365.view.ClearEditText;
import com.evlavik.lifebutler365.view.HideDataUtil;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalsActivity extends BaseActivity {
    @Bind(R.id.phone_tv)
    TextView phoneTv;
    @Bind(R.id.bank_card_ll)
    LinearLayout bankCardLl;
    @Bind(R.id.bank_name_tv)
    TextView bankNameTv;
    @Bind(R.id.bank_no_tv)
    TextView bankNoTv;
    @Bind(R.id.num_et)
    ClearEditText numEt;
    @Bind(R.id.service_charge_et)
    TextView serviceChargeEt;
    @Bind(R.id.verify_et)
    ClearEditText verifyEt;
    @Bind(R.id.get_verify_tv)
    TextView getVerifyTv;
    @Bind(R.id.sure_tv)
    TextView sure_tv;

    /**
     * Snapshot of the current user, refreshed in initView on every resume.
     */
    private UserModel userModel;

    /**
     * Seconds left on the get-code countdown; the Runnable reads it and only the Handler's
     * COUNTDOWN case decrements it, and a negative value ends the countdown.
     */
    private int timeCount;
    /**
     * Stays 0 until the rate request succeeds, so charges typed before then show 0.
     */
    private double withdrawRate = 0.00d;
    private final int COUNTDOWN = 0x0100;
    private final int RESET = 0x0110;
    /**
     * Countdown tick. It is created once in initViewsAndEvents and removed in onDestroy.
     */
    private Runnable mRunnable;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_withdrawals;
    }

    @Override
    protected void initViewsAndEvents() {
        // Shows the bound phone number passed through HideDataUtil.hidePhoneNo, the same number
        // the verify requests send.
        phoneTv.setText(getString(R.string.CurrentBindingCellPhoneNumber)+HideDataUtil.hidePhoneNo(App.getCurrentUser().getPhone()));
        requestDataIndex();
        numEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //【serviceChargeEt】计算： 输入的值*配置费率=最终手续费，
                // 如果输入的值是0，或者用户将输入的值全部清空， 手续费显示为0  。
                String str = numEt.getText().toString().trim();
                // An entry starting with "." is wiped; the setText re-enters this listener with
                // empty text, which parses to 0.
                if (str.indexOf(".") == 0) {
                    numEt.setText("");
                }
                // Empty or unparsable text, such as "" after clearing, falls to 0 via the catch,
                // so the charge reads 0 rather than failing.
                double value;
                try {
                    value = Double.valueOf(str);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    value = 0.00d;
                }
                // Example: amount 500 with a rate of 0.01 shows their product, 5, from Arith.mul.
                serviceChargeEt.setText(Arith.mul(value, withdrawRate) + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // The label is set before the Handler decrements, so the first tick shows 60s,
                // then 59s a second later, down to 0s.
                getVerifyTv.setText(String.format("%ds", timeCount));
                // After 0s the COUNTDOWN message makes timeCount -1; the next tick sees it below 0
                // and sends RESET instead of reposting, which ends the loop.
                if (timeCount < 0) {
                    mHandler.sendEmptyMessage(RESET);
                } else {
                    mHandler.sendEmptyMessage(COUNTDOWN);
                    getVerifyTv.postDelayed(this, 1000);
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads bank and balance each time the screen returns, for example after
        // BankCardActivity, rather than only once at creation.
        initView();
    }

    private void initView() {
        userModel = App.getCurrentUser();
        bankNameTv.setText(userModel.getBankName());
        bankNoTv.setText(HideDataUtil.hideCardNo(userModel.getBankNo()));
        // The hint carries the available balance, formatted by NumberFormatTool, between the two
        // string resources.
        numEt.setHint(getString(R.string.available_amount) + NumberFormatTool.numberFormat(userModel.getMoney()) +getString(R.string.yuan));
    }

    private void startCountdown() {
        timeCount = 60;
        // Blocks further get-code taps until reset() runs.
        getVerifyTv.setClickable(false);
        getVerifyTv.setTextColor(getResources().getColor(R.color.colorHint));
        getVerifyTv.post(mRunnable);
    }

    /**
     * Restores the clickable label, colour and text that startCountdown changed.
     */
    private void reset() {
        getVerifyTv.setClickable(true);
        getVerifyTv.setTextColor(getResources().getColor(R.color.colorMain));
        timeCount = 0;
        getVerifyTv.setText(getResources().getString(R.string.getVerify));
    }

    @OnClick({R.id.bank_card_ll, R.id.get_verify_tv, R.id.sure_tv})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.bank_card_ll:
                go(BankCardActivity.class);
                break;
            case R.id.get_verify_tv:
                requestVerify();
                break;
            case R.id.sure_tv:
                String num = StringUtils.getEditString(numEt);
                if (num.equals("")){
                    showToast(getString(R.string.Please_enter_the_present_amount));
                }else {
                    // Only multiples of 100 pass: 300 % 100 is 0 and proceeds, while 250 leaves 50
                    // and shows the withdrawals_cue toast.
                    if(Double.valueOf(num)%100==0){
                        String code = StringUtils.getEditString(verifyEt);
                        if (TextUtils.isEmpty(code)) {
                            showToast(getResources().getString(R.string.inputVerify));
                            return;
                        }
                        // The code is checked on the server first; the withdrawal itself is posted
                        // only from that check's success callback.
                        checkVerifyCode(code);
                    }else {
                        showToast(getString(R.string.withdrawals_cue));
                    }
                }

                break;
        }
    }

    private void requestVerify() {
        showLoading();
        // The countdown starts before the send request, so the label is locked while the request
        // is in flight.
        startCountdown();
        SendVerifyRequestParam param = new SendVerifyRequestParam();
        param.setPhone(App.getCurrentUser().getPhone());
        SendVerifyRequestObject requestObject = new SendVerifyRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1002", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                showToast(getResources().getString(R.string.verifyHasSend));
                hideLoading();
            }
            @Override
            public void onError(String message, String errorCode) {
                showToast(message);
                // Setting -1 makes the next countdown tick take the RESET branch, so a failed send
                // frees the button within about a second instead of after 60.
                timeCount = -1;
                hideLoading();
            }
        });
    }
    /**
     * Re-reads the amount field at call time and sends it as a double with type 0; it is reached
     * only after checkVerifyCode succeeds.
     */
    private void  request(){
              String num = StringUtils.getEditString(numEt);
        AppMemberWithdrawRequestParam param=new AppMemberWithdrawRequestParam();
        param.setNum(Double.valueOf(num));
        param.setType(0);
              AppMemberWithdrawRequestObject requestObject = new AppMemberWithdrawRequestObject();
              requestObject.setParam(param);
              httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1028", new HttpTool.HttpCallBack<BaseResponseObject>() {
                  @Override
                  public void onSuccess(BaseResponseObject resp) {
                      // Loading stays visible because the member refresh continues the chain and
                      // hides it.
                      requestMemberInfo();
                  }
                  @Override
                  public void onError(String message, String errorCode) {
                      hideLoading();
                      showToast(message);
                  }
              });
          }
    private void checkVerifyCode(String code) {
        ValidateVerifyRequestParam param = new ValidateVerifyRequestParam();
        param.setPhone(App.getCurrentUser().getPhone());
        param.setCode(code);
        // The request uses type "7" together with the bound phone and the entered code.
        param.setType("7");
        ValidateVerifyRequestObject requestObject = new ValidateVerifyRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1006", new HttpTool.HttpCallBack<ValidateVerifyResponseObject>() {
            @Override
            public void onSuccess(ValidateVerifyResponseObject resp) {
                request();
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
                // Persists the refreshed member through SaveUserTool and sets it as the App's
                // current user before closing.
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
    private void requestDataIndex() {
        DataIndexRequestParam param = new DataIndexRequestParam();
        List<String> list = new ArrayList<>();
        // Asks only for the MEMBER_WITHDRAW_RATE key, which the success loop matches by code.
        list.add("MEMBER_WITHDRAW_RATE");
        param.setList(list);
        DataIndexRequestObject requestObject = new DataIndexRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1023", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                hideLoading();
                // It returns on the first matching entry; a null list or a list without the key
                // falls through to the requestError toast, leaving the rate at 0.
                if (resp.getList() != null) {
                    for (DataIndexResponseParam data : resp.getList()) {
                        if (TextUtils.equals(data.getCode(), "MEMBER_WITHDRAW_RATE")) {
                            try {
                                withdrawRate = Double.valueOf(data.getVal());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                withdrawRate = 0.00d;
                            }
                            return;
                        }
                    }
                }
                showToast(getResources().getString(R.string.requestError));
            }
            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * Built on the thread that creates the activity, so the decrement and reset run on the same
     * thread as the posted tick and the view updates.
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
                case 288:
                    showToast((String) msg.obj);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the self-reposting tick so it cannot keep rescheduling and touching views after
        // the activity is destroyed.
        if (getVerifyTv != null && mRunnable != null) {
            getVerifyTv.removeCallbacks(mRunnable);
        }
        super.onDestroy();
    }
}
