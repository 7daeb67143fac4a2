/*
 * Runs checkout for one order: it shows the amount from the extras, lets the user pick a coupon
 * and a payment method, then pays. For a balance payment, a confirm tap first goes through the
 * password dialog and validatePwd; every method then reaches edit, which updates the order on the
 * server. On success, payOrder branches on payType: it requests an Alipay order string, requests
 * WeChat prepay data, opens the success screen for balance, or reports UnionPay as unavailable. A
 * successful return from PaymentSuccessActivity finishes this activity with RESULT_OK.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.model.request.AppAlipayOrderRequestObject;
import com.evlavik.lifebutler365.model.request.AppAlipayOrderRequestParam;
import com.evlavik.lifebutler365.model.request.AppEditOrderStatusRequestObject;
import com.evlavik.lifebutler365.model.request.AppEditOrderStatusRequestParam;
import com.evlavik.lifebutler365.model.request.ValidatePwdRequestObject;
import com.evlavik.lifebutler365.model.request.ValidatePwdRequestParam;
import com.evlavik.lifebutler365.model.request.WeixinOrderAddRequestObject;
import com.evlavik.lifebutler365.model.request.WeixinOrderAddRequestParam;
import com.evlavik.lifebutler365.model.response.AlipayResponseObject;
import com.evlavik.lifebutler365.model.response.BaseResponseObject;
import com.evlavik.lifebutler365.model.response.PayOrderRequestEntity;
import com.evlavik.lifebutler365.model.response.WeixinOrderAddResponseObject;
import com.evlavik.lifebutler365.model.response.WeixinOrderResponseParam;
import com.evlavik.lifebutler365.utils.WXPayTool;
import com.evlavik.lifebutler365.utils.alipay.AliPayTool;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.view.Arith;
import com.evlavik.lifebutler365.view.ClearEditText;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.Subscribe;

/**
 * 支付界面
 */
public class PayOrderActivity extends BaseActivity {


    /**
     * Filled by the view binder's bind and cleared by its unbind, so these are usable only between
     * the two calls.
     */
    @Bind(R.id.pay_money_tv)
    TextView payMoneyTv;
    @Bind(R.id.coupon_tv)
    TextView couponTv;
    @Bind(R.id.amount_payable_tv)
    TextView amountPayableTv;
    @Bind(R.id.pay_type_rg)
    RadioGroup payTypeRg;
    @Bind(R.id.coupon_ll)
    LinearLayout couponLl;
    @Bind(R.id.sure_tv)
    TextView sureTv;

    /**
     * Payment method codes. edit sends the chosen value as the payMethod string, so PAY_ALI goes
     * out as "0" and PAY_YL as "3".
     */
    private static final int PAY_ALI = 0;
    private static final int WECHAT_PAY = 1;
    private static final int BALANCE_PAY = 2;
    private static final int PAY_YL = 3;

    private String orderId;
    private String payMoney;
    private String categoryId;
    /**
     * Password dialog. showDialog builds it on first use, then keeps it and shows it again on
     * later calls.
     */
    private Dialog payDialog;
    /**
     * Starts as PAY_ALI, so confirming without touching the radio group pays by Alipay. Only the
     * RadioGroup listener changes it.
     */
    private int payType = PAY_ALI;
    /**
     * Null until CouponActivity returns a coupon. edit sends it unchanged, so an order placed
     * without a coupon carries a null couponId.
     */
    private String couponId;

    /**
     * Order string returned by the Alipay request. aliPay and its retry both use this one value.
     */
    private String aliParam;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // All three extras are read as strings. payMoney must parse as a number for the coupon
        // arithmetic in onActivityResult to take effect.
        orderId = extras.getString("orderId");
        payMoney = extras.getString("payMoney");
        categoryId = extras.getString("categoryId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pay_order;
    }

    @Override
    protected void initViewsAndEvents() {
        // Shown with a currency sign here, while amountPayableTv below holds the bare number
        // because the confirm tap parses that text.
        payMoneyTv.setText("￥" + payMoney);

        amountPayableTv.setText("" + payMoney);

        payTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // An id not listed here leaves payType unchanged.
                switch (i) {
                    case R.id.pay_ali_rb:
                        payType = PAY_ALI;
                        break;
                    case R.id.pay_wecha_rb:
                        payType = WECHAT_PAY;
                        break;
                    case R.id.pay_balance_rb:
                        payType = BALANCE_PAY;
                        break;
                    case R.id.pay_yl_rb:
                        payType = PAY_YL;
                        break;
                }
            }
        });
    }

    @OnClick({R.id.coupon_ll, R.id.sure_tv})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.coupon_ll:
                Bundle bundle = new Bundle();
                bundle.putSerializable("type", "1");
                bundle.putSerializable("payMoney", payMoney);
                bundle.putSerializable("categoryId", categoryId);
                // Request code 16 marks this result as the coupon pick handled in
                // onActivityResult. Type "1", payMoney and categoryId go along as extras.
                goForResult(CouponActivity.class, bundle, 16);
                break;
            case R.id.sure_tv:

                double amount = 0;

                // Text that fails to parse leaves amount at 0, so it takes the zero path. The same
                // path is taken when a coupon has set the text to "0".
                try {
                    amount = Double.parseDouble(amountPayableTv.getText().toString().trim());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // With nothing left to pay, only the balance method may go on; any other method
                // just shows a toast and stops. With a positive amount, balance still needs the
                // password first, while the other methods go straight to edit.
                if (amount <= 0) {

                    if (payType == BALANCE_PAY) {
                        showDialog();
                    } else {
                        showToast(getString(R.string.The_current_payment_is_0_and_can_only_be_paid_by_the_balance));
                    }
                } else {

                    if (payType == BALANCE_PAY) {
                        showDialog();
                    } else {
                        edit();
                    }
                }
                break;
        }
    }

    private void showDialog() {
        // The dialog and its listeners are created once, and later calls only show it again.
        if (payDialog == null) {
            payDialog = new Dialog(this, R.style.NoTitleDialogStyle);
            payDialog.setContentView(R.layout.dialog_input_pay_pwd);
            // Touching outside does not close it. Only close_img, forget_tv or a non-empty
            // password dismisses it.
            payDialog.setCanceledOnTouchOutside(false);
            ImageButton close_img = (ImageButton) payDialog.findViewById(R.id.close_img);
            final ClearEditText pwd_et = (ClearEditText) payDialog.findViewById(R.id.pwd_et);
            TextView forget_tv = (TextView) payDialog.findViewById(R.id.forget_tv);

            close_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    payDialog.dismiss();
                }
            });
            forget_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    payDialog.dismiss();
                    go(SettingPayPasswordActivity.class);
                }
            });
            pwd_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    // Runs on the keyboard action key. An empty entry shows a prompt and leaves
                    // the dialog open for another try.
                    final String pwd = StringUtils.getEditString(pwd_et);

                    if (TextUtils.isEmpty(pwd)) {
                        showToast(getResources().getString(R.string.inputPayPassword));
                    } else {

                        // validatePwd only starts an asynchronous request, so the dialog is
                        // already closed while the password is being checked.
                        validatePwd(pwd);
                        payDialog.dismiss();
                    }

                    // Returning false leaves the action unconsumed, so the editor's default
                    // handling still runs.
                    return false;
                }
            });
        }

        payDialog.show();
    }

    /**
     * 验证支付密码
     *
     * @param pwd 支付密码
     */
    private void validatePwd(String pwd) {
        // Posts the payment password. Only a successful response continues to edit, and any error,
        // whatever its message, is shown as a wrong password.
        ValidatePwdRequestParam param = new ValidatePwdRequestParam();
        param.setPayPass(pwd);
        ValidatePwdRequestObject requestObject = new ValidatePwdRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.1/lifekeeper365_interface/api?c=1058", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {


                // The loading indicator is not hidden here; edit shows it again and carries on the
                // same chain.
                edit();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(getResources().getString(R.string.payPwdError));
            }
        });

    }

    /**
     * 修改订单
     */
    private void edit() {
        // Marks the order with status "3", the payment method and the coupon, and payOrder runs
        // only after this succeeds. On failure the server message is shown and the chain stops.
        showLoading();
        AppEditOrderStatusRequestParam param = new AppEditOrderStatusRequestParam();
        param.setStatus("3");
        param.setOrderId(orderId);
        param.setPayMethod(payType + "");
        param.setCouponId(couponId);
        AppEditOrderStatusRequestObject requestObject = new AppEditOrderStatusRequestObject();
        requestObject.setParam(param);

        httpTool.post(requestObject, "http://203.0.113.1/lifekeeper365_interface/api?c=1095", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject o) {
                // payOrder gets the field orderId, so inside it the parameter and this.orderId
                // hold the same value.
                payOrder(orderId);
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * Dispatches on payType as it stands when edit's response arrives. Alipay and WeChat each need
     * a second server request, while balance opens the success screen directly.
     */
    private void payOrder(String orderId) {
        switch (payType) {
            case PAY_ALI:
                AppAlipayOrderRequestObject alipayRequestObject;
                AppAlipayOrderRequestParam alipayParam = new AppAlipayOrderRequestParam();
                alipayParam.setOrderId(orderId);
                alipayParam.setType("4");
                alipayRequestObject = new AppAlipayOrderRequestObject();
                alipayRequestObject.setParam(alipayParam);

                httpTool.post(alipayRequestObject, "http://203.0.113.1/lifekeeper365_interface/api?c=10106",
                        new HttpTool.HttpCallBack<AlipayResponseObject>() {
                            @Override
                            public void onSuccess(AlipayResponseObject o) {
                                hideLoading();
                                // Kept in a field so that aliPay, and any retry it offers, pays
                                // with this string.
                                aliParam = o.getParam().getParamStr();
                                aliPay();
                            }

                            @Override
                            public void onError(String message, String errorCode) {
                                hideLoading();
                                showToast(message);
                            }
                        });
                break;
            case WECHAT_PAY:
                this.orderId = orderId;

                WeixinOrderAddRequestParam weixinOrderAddRequestParam = new WeixinOrderAddRequestParam();
                weixinOrderAddRequestParam.setOrderId(orderId);
                weixinOrderAddRequestParam.setTradeType("APP");
                weixinOrderAddRequestParam.setType("4");
                weixinOrderAddRequestParam.setPlafType("0");
                WeixinOrderAddRequestObject weixinOrderAddRequestObject = new WeixinOrderAddRequestObject();
                weixinOrderAddRequestObject.setParam(weixinOrderAddRequestParam);

                httpTool.post(weixinOrderAddRequestObject, "http://203.0.113.1/lifekeeper365_interface/api?c=10107",
                        new HttpTool.HttpCallBack<WeixinOrderAddResponseObject>() {
                            @Override
                            public void onSuccess(WeixinOrderAddResponseObject o) {
                                hideLoading();

                                // An exception while reading the prepay data is only logged.
                                // Loading is already hidden and no message is shown, so the user
                                // is left on this screen.
                                try {
                                    WeixinOrderResponseParam weiXin = o.getResponse();
                                    PayOrderRequestEntity payOrderRequestEntity = weiXin.getParam();
                                    wxPay = new WXPayTool.WXPay();
                                    wxPay.setNonceStr(payOrderRequestEntity.getNoncestr());
                                    wxPay.setPrepayId(payOrderRequestEntity.getPrepayid());
                                    wxPay.setSign(payOrderRequestEntity.getSign());
                                    wxPay.setAppId(payOrderRequestEntity.getAppid());
                                    wxPay.setPartnerId(payOrderRequestEntity.getPartnerid());
                                    wxPay.setTimeStamp(payOrderRequestEntity.getTimestamp());
                                    wxPay.setPackageStr(payOrderRequestEntity.getPackageStr());
                                    // wxPay and wxPayTool are stored in fields because
                                    // onWeChatPayResultEvent resends this same request when the
                                    // user retries.
                                    wxPayTool = new WXPayTool(PayOrderActivity.this, weiXin.getParam().getAppid());
                                    wxPayTool.payRequest(wxPay);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(String message, String errorCode) {
                                hideLoading();
                                showToast(message);
                            }
                        });


                break;

            // Balance needs no provider call. It opens the success screen under request code 32,
            // which onActivityResult uses to close this screen.
            case BALANCE_PAY:
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderId", orderId);
                goForResult(PaymentSuccessActivity.class, bundle, 32);
                break;
            // By this point edit has already updated the order, and the user only sees a notice.
            case PAY_YL:
                hideLoading();
                showToast(getString(R.string.UnionpayUnavailable));
                break;
        }
    }

    /**
     * Each call creates a new AliPayTool and pays with aliParam. Success opens
     * PaymentSuccessActivity under code 32; failure shows a dialog whose confirm button calls
     * aliPay again with the same aliParam.
     */
    private void aliPay() {
        AliPayTool aliPayTool = new AliPayTool(this);
        aliPayTool.setOnAliPayResultListener(new AliPayTool.OnAliPayResultListener() {
            @Override
            public void onPaySuccess() {
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderId", orderId);
                goForResult(PaymentSuccessActivity.class, bundle, 32);
            }

            @Override
            public void onPayError(String resultInfo) {
                // resultInfo is not shown. The dialog only offers to pay again.
                final com.evlavik.lifebutler365.view.Dialog dialog = new com.evlavik.lifebutler365.view.Dialog(PayOrderActivity.this);
                dialog.setTitle(getResources().getString(R.string.warmPrompt));
                dialog.setMessage(getResources().getString(R.string.payAgain));
                dialog.setConfirmText(getResources().getString(R.string.sure));
                dialog.setConfirmClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        aliPay();
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        aliPayTool.pay(aliParam);
    }

    /**
     * Returning true asks the base activity to bind the event bus for this screen, which the
     * WeChat result handler below needs in order to receive events.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Receives WeChat SDK responses posted on the event bus and acts only on pay responses. An
     * errCode of 0 counts as success; any other code, a user cancel included, offers a retry that
     * resends the stored wxPay through wxPayTool.
     */
    @Subscribe
    public void onWeChatPayResultEvent(BaseResp baseResp) {

        // 5: WeChat pay response type
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

            if (baseResp.errCode == 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderId", orderId);
                goForResult(PaymentSuccessActivity.class, bundle, 32);
            } else {
                final com.evlavik.lifebutler365.view.Dialog dialog = new com.evlavik.lifebutler365.view.Dialog(this);
                dialog.setTitle(getResources().getString(R.string.warmPrompt));
                dialog.setMessage(getResources().getString(R.string.payAgain));
                dialog.setConfirmText(getResources().getString(R.string.sure));
                dialog.setConfirmClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        wxPayTool.payRequest(wxPay);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }

    }

    private WXPayTool.WXPay wxPay;
    private WXPayTool wxPayTool;

    /**
     * Only RESULT_OK results are handled, so backing out of the coupon picker keeps the current
     * coupon and payable amount.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // The success screen returned OK. This screen passes "success" back to its caller
                // and closes.
                case 32:
                    Intent intent = new Intent();
                    intent.putExtra("success", "success");
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case 16:
                    // The coupon value is shown exactly as returned, before any parsing.
                    couponTv.setText(data.getStringExtra("Money"));
                    try {
                        couponId = data.getStringExtra("couponId");
                        // couponId is set before parsing, so if Money or payMoney fails to parse,
                        // the new couponId stays while the payable text keeps its old value.
                        double Money = Double.parseDouble(data.getStringExtra("Money"));

                        // When Arith.sub of payMoney and Money is not above 0, the payable shows
                        // "0", which leaves balance as the only method the confirm tap accepts.
                        // Otherwise the double result is shown through string concatenation, for
                        // example with a trailing ".0".
                        if (Arith.sub(Double.parseDouble(payMoney), Money) <= 0) {
                            amountPayableTv.setText("0");
                        } else {
                            amountPayableTv.setText("" + Arith.sub(Double.parseDouble(payMoney), Money));
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
