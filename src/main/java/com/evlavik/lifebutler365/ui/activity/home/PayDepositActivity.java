/*
 * Lets the user pay an order's deposit with Alipay, WeChat Pay or account balance. The amount
 * comes first from the cached App data index and is then refreshed from the server. The radio
 * group keeps payType in step with the chosen option, and the confirm click branches on it. Alipay
 * and WeChat first fetch signed payment parameters from the server and pass them to their payment
 * tools, while balance payment checks the pay password before editing the order. Each success path
 * opens PostSuccessActivity with the order id and finishes this screen; failures show a toast or a
 * retry dialog.
 */
package com.evlavik.lifebutler365.ui.activity.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.model.request.AppAlipayOrderRequestObject;
import com.evlavik.lifebutler365.model.request.AppAlipayOrderRequestParam;
import com.evlavik.lifebutler365.model.request.DataIndexRequestObject;
import com.evlavik.lifebutler365.model.request.DataIndexRequestParam;
import com.evlavik.lifebutler365.model.request.EditOrderRequestObject;
import com.evlavik.lifebutler365.model.request.EditOrderRequestParam;
import com.evlavik.lifebutler365.model.request.ValidatePwdRequestObject;
import com.evlavik.lifebutler365.model.request.ValidatePwdRequestParam;
import com.evlavik.lifebutler365.model.request.WeixinOrderAddRequestObject;
import com.evlavik.lifebutler365.model.request.WeixinOrderAddRequestParam;
import com.evlavik.lifebutler365.model.response.AlipayResponseObject;
import com.evlavik.lifebutler365.model.response.BaseResponseObject;
import com.evlavik.lifebutler365.model.response.DataIndexResponseObject;
import com.evlavik.lifebutler365.model.response.DataIndexResponseParam;
import com.evlavik.lifebutler365.model.response.PayOrderRequestEntity;
import com.evlavik.lifebutler365.model.response.WeixinOrderAddResponseObject;
import com.evlavik.lifebutler365.model.response.WeixinOrderResponseParam;
import com.evlavik.lifebutler365.ui.activity.my.SettingPayPasswordActivity;
import com.evlavik.lifebutler365.utils.WXPayTool;
import com.evlavik.lifebutler365.utils.alipay.AliPayTool;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.view.ClearEditText;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 *    @Describe: 支付保证金
 */
public class PayDepositActivity extends BaseActivity{

    /**
     * Local codes for the chosen payment option; they are only compared with payType and are never
     * sent to the server.
     */
    private static final int ALI_PAY = 0;
    private static final int WECHAT_PAY = 1;
    private static final int BALANCE_PAY = 2;

    @Bind(R.id.money_tv)
    TextView moneyTv;
    @Bind(R.id.pay_type_rg)
    RadioGroup payTypeRg;
    @Bind(R.id.sure_tv)
    TextView sureTv;

    /**
     * Set to ALI_PAY in initViewsAndEvents and changed afterwards only by the radio group
     * listener.
     */
    private int payType;
    /**
     * Order being paid; it goes into every payment request and into the bundle passed to
     * PostSuccessActivity.
     */
    private String orderId;

    /**
     * Signed order string from the Alipay parameter request, kept so a retry after a failed
     * payment can pay again without a new request.
     */
    private String aliParam;
    /**
     * Request and tool from the last WeChat parameter fetch; the retry in onWeChatPayResultEvent
     * reuses both.
     */
    private WXPayTool.WXPay wxPay;
    private WXPayTool wxPayTool;

    /**
     * Password dialog, built on first use and shown again on later calls.
     */
    private Dialog payDialog;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pay_deposit;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getString returns null when the key is absent, so a launch without "orderId"
        // leaves orderId null.
        orderId = extras.getString("orderId");
    }

    @Override
    protected void initViewsAndEvents() {

        payType = ALI_PAY;

        // Shows the cached deposit at once if the shared data index is loaded; requestDataIndex
        // then overwrites it with the server's value.
        if(App.getDataIndex().size() > 0){
            moneyTv.setText("¥" + StringUtils.avoidNull(App.getDataIndex().get("ORDER_DEPOSIT")));
        }

        requestDataIndex();

        payTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.pay_ali_rb:
                        payType = ALI_PAY;
                        break;
                    case R.id.pay_wechat_rb:
                        payType = WECHAT_PAY;
                        break;
                    case R.id.pay_balance_rb:
                        payType = BALANCE_PAY;
                        break;
                    // Unknown ids leave payType unchanged.
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true asks for event bus registration, which onWeChatPayResultEvent needs in
        // order to receive WeChat results.
        return true;
    }

    @OnClick(R.id.sure_tv)
    void sure(){
        // Alipay and WeChat start their server requests at once. Balance payment first checks the
        // stored pay password flag and either opens password setup or asks for the password.
        switch (payType) {
            case ALI_PAY:
                aliParam();
                break;
            case WECHAT_PAY:
                weChatParam();
                break;
            case BALANCE_PAY:
                // "1" means a pay password has already been set
                if(!TextUtils.equals(App.getCurrentUser().getPayPwd(), "1")) {
                    go(SettingPayPasswordActivity.class);
                } else {
                    showDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 请求保证金金额
     */
    private void requestDataIndex(){
        // Asks the server only for the ORDER_DEPOSIT entry.
        DataIndexRequestParam dataIndexRequestParam = new DataIndexRequestParam();
        List<String> list = new ArrayList<>();
        list.add("ORDER_DEPOSIT");
        dataIndexRequestParam.setList(list);
        DataIndexRequestObject dataIndexRequestObject = new DataIndexRequestObject();
        dataIndexRequestObject.setParam(dataIndexRequestParam);
        httpTool.post(dataIndexRequestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1023", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject dataIndexResponseObject) {
                // Takes the first entry whose code matches and returns. An empty list or no match
                // falls through to the generic error toast and leaves any cached amount on screen.
                if(dataIndexResponseObject.getList() != null && dataIndexResponseObject.getList().size() > 0){
                    for (DataIndexResponseParam param : dataIndexResponseObject.getList()) {
                        if(TextUtils.equals(param.getCode() , "ORDER_DEPOSIT")){
                            moneyTv.setText("¥" + StringUtils.avoidNull(param.getVal()));
                            return;
                        }
                    }
                }
                showToast(getResources().getString(R.string.requestError));
            }

            @Override
            public void onError(String message, String errorCode) {
                showToast(message);
            }
        });
    }

    /**
     * 余额支付
     */
    private void balancePay(){
        // Reached only from validatePwd's success callback; the loading indicator shown there
        // stays up until one of these callbacks hides it.
        EditOrderRequestParam editOrderRequestParam = new EditOrderRequestParam();
        editOrderRequestParam.setOrderId(orderId);
        editOrderRequestParam.setStatus("0");
        editOrderRequestParam.setPayMethod("2");
        EditOrderRequestObject editOrderRequestObject = new EditOrderRequestObject();
        editOrderRequestObject.setParam(editOrderRequestParam);
        // Disabling the confirm view blocks a second order edit while this one is pending; both
        // callbacks enable it again.
        sureTv.setClickable(false);
        httpTool.post(editOrderRequestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1095", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject baseResponseObject) {
                hideLoading();
                sureTv.setClickable(true);
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                // Finishing after opening the result screen means Back does not return to this
                // payment page.
                go(PostSuccessActivity.class, bundle);
                finish();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                sureTv.setClickable(true);
                showToast(message);
            }
        });
    }

    /**
     * 请求支付宝信息
     */
    private void aliParam() {

        // Sends the order id and a fixed type value; the reply carries the signed string that
        // AliPayTool pays with.
        AppAlipayOrderRequestParam appAlipayOrderRequestParam = new AppAlipayOrderRequestParam();
        appAlipayOrderRequestParam.setOrderId(orderId);
        appAlipayOrderRequestParam.setType("1");
        AppAlipayOrderRequestObject appAlipayOrderRequestObject = new AppAlipayOrderRequestObject();
        appAlipayOrderRequestObject.setParam(appAlipayOrderRequestParam);
        showLoading();
        // Disabling the confirm view keeps a second tap from starting a parallel request; both
        // callbacks enable it again.
        sureTv.setClickable(false);
        httpTool.post(appAlipayOrderRequestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=10106", new HttpTool.HttpCallBack<AlipayResponseObject>() {
            @Override
            public void onSuccess(AlipayResponseObject alipayResponseObject) {
                hideLoading();
                sureTv.setClickable(true);
                // Stored before aliPay runs so the retry in onPayError can reuse the same string.
                aliParam = alipayResponseObject.getParam().getParamStr();
                aliPay();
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
     * 支付宝支付
     */
    private void aliPay() {

        // A new tool and listener are created on each call, including each retry from the error
        // dialog.
        AliPayTool aliPayTool = new AliPayTool(this);

        aliPayTool.setOnAliPayResultListener(new AliPayTool.OnAliPayResultListener() {
            @Override
            public void onPaySuccess() {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                go(PostSuccessActivity.class, bundle);
                finish();
            }

            @Override
            public void onPayError(String resultInfo) {
                // The dialog cannot be cancelled, so the user must choose: No finishes the
                // activity, and Yes calls aliPay again with the stored aliParam.
                AlertDialog dialog = new AlertDialog.Builder(PayDepositActivity.this).setTitle(getResources().getString(R.string.warmPrompt)).setMessage(getResources().getString(R.string.payAgain)).setCancelable(false).setNegativeButton(getResources().getString(R.string.txt_str_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        finish();
                        dialog.dismiss();

                    }
                }).setPositiveButton(getResources().getString(R.string.txt_str_yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        aliPay();
                        dialog.dismiss();
                    }
                }).create();
                dialog.show();
            }
        });

        aliPayTool.pay(aliParam);
    }

    /**
     * 请求微信支付信息
     */
    private void weChatParam() {

        // "APP" is the WeChat trade type for in-app payment; the server replies with the prepay
        // fields that WXPayTool needs.
        WeixinOrderAddRequestParam weixinOrderAddRequestParam = new WeixinOrderAddRequestParam();
        weixinOrderAddRequestParam.setOrderId(orderId);
        weixinOrderAddRequestParam.setPlafType("0");
        weixinOrderAddRequestParam.setTradeType("APP");
        weixinOrderAddRequestParam.setType("1");
        WeixinOrderAddRequestObject weixinOrderAddRequestObject = new WeixinOrderAddRequestObject();
        weixinOrderAddRequestObject.setParam(weixinOrderAddRequestParam);
        showLoading();
        sureTv.setClickable(false);
        httpTool.post(weixinOrderAddRequestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=10107", new HttpTool.HttpCallBack<WeixinOrderAddResponseObject>() {
            @Override
            public void onSuccess(WeixinOrderAddResponseObject weixinOrderAddResponseObject) {
                hideLoading();
                sureTv.setClickable(true);
                WeixinOrderResponseParam weiXin = weixinOrderAddResponseObject.getResponse();
                PayOrderRequestEntity payOrderRequestEntity = weiXin.getParam();
                // Copies each prepay field one to one into the WXPay request. Keeping wxPay and
                // wxPayTool in fields lets a failed payment be retried later.
                wxPay = new WXPayTool.WXPay();
                wxPay.setNonceStr(payOrderRequestEntity.getNoncestr());
                wxPay.setPrepayId(payOrderRequestEntity.getPrepayid());
                wxPay.setSign(payOrderRequestEntity.getSign());
                wxPay.setAppId(payOrderRequestEntity.getAppid());
                wxPay.setPartnerId(payOrderRequestEntity.getPartnerid());
                wxPay.setTimeStamp(payOrderRequestEntity.getTimestamp());
                wxPay.setPackageStr(payOrderRequestEntity.getPackageStr());
                wxPayTool = new WXPayTool(PayDepositActivity.this, weiXin.getParam().getAppid());
                // The payment result does not come back here; it arrives later through
                // onWeChatPayResultEvent.
                wxPayTool.payRequest(wxPay);
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                sureTv.setClickable(true);
                showToast(message);
            }
        });

    }

    /**
     * 微信支付结果回调
     * @param baseResp
     */
    @Subscribe
    public void onWeChatPayResultEvent(BaseResp baseResp){
        // Ignores responses that are not payment responses. errCode 0 is the WeChat SDK's success
        // code; any other value, including a user cancel, brings up the retry dialog.
        if(baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
            if(baseResp.errCode == 0){
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                go(PostSuccessActivity.class, bundle);
                finish();
            } else {
                AlertDialog dialog = new AlertDialog.Builder(PayDepositActivity.this).setTitle(getResources().getString(R.string.warmPrompt)).setMessage(getResources().getString(R.string.payAgain)).setCancelable(false).setNegativeButton(getResources().getString(R.string.txt_str_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        finish();
                        dialog.dismiss();

                    }
                }).setPositiveButton(getResources().getString(R.string.txt_str_yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The retry sends the stored request again without fetching new parameters
                        // from the server.
                        wxPayTool.payRequest(wxPay);
                        dialog.dismiss();
                    }
                }).create();
                dialog.show();
            }
        }
    }

    /**
     * 显示确认支付密码
     */
    private void showDialog(){
        // Builds the dialog and its listeners only once. Later calls just show it again, so the
        // views keep their state between showings.
        if(payDialog == null){
            payDialog = new Dialog(this, R.style.NoTitleDialogStyle);
            payDialog.setContentView(R.layout.dialog_input_pay_pwd);
            payDialog.setCanceledOnTouchOutside(false);
            ImageButton closeImg = (ImageButton) payDialog.findViewById(R.id.close_img);
            final ClearEditText pwdEt = (ClearEditText) payDialog.findViewById(R.id.pwd_et);
            TextView forgetTv = (TextView) payDialog.findViewById(R.id.forget_tv);
            closeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payDialog.dismiss();
                }
            });
            forgetTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payDialog.dismiss();
                    go(SettingPayPasswordActivity.class);
                }
            });
            // Any editor action submits. An empty entry only shows a toast and keeps the dialog
            // open; otherwise the dialog closes and the password is checked on the server.
            pwdEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    String pwd = StringUtils.getEditString(pwdEt);
                    if(TextUtils.isEmpty(pwd)){
                        showToast(getResources().getString(R.string.inputPayPassword));
                    } else {
                        validatePwd(pwd);
                        payDialog.dismiss();
                    }
                    // Returning false leaves the event unconsumed, so default editor handling
                    // still runs.
                    return false;
                }
            });
        }
        payDialog.show();
    }

    /**
     * 验证支付密码
     */
    private void validatePwd(String pwd){
        // balancePay runs only when the server accepts the password. On error, a fixed
        // wrong-password message is shown instead of the server's message.
        ValidatePwdRequestParam validatePwdRequestParam = new ValidatePwdRequestParam();
        validatePwdRequestParam.setPayPass(pwd);
        ValidatePwdRequestObject validatePwdRequestObject = new ValidatePwdRequestObject();
        validatePwdRequestObject.setParam(validatePwdRequestParam);
        showLoading();
        httpTool.post(validatePwdRequestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1058", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject baseResponseObject) {
                // The loading indicator is not hidden here; balancePay's callbacks hide it once
                // the order edit completes.
                balancePay();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(getResources().getString(R.string.payPwdError));
            }
        });
    }
}
