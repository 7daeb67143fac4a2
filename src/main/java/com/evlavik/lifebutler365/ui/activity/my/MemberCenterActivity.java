/*
 * Runs the member-upgrade screen: it loads the upgrade price on start, tracks the payment method
 * chosen in a radio group, and on confirm creates an upgrade order and pays it. Control moves
 * through a chain of HTTP callbacks: confirm, an optional pay-password check, order creation, a
 * payment step for the chosen method, and finally a member-info refresh that stores the user and
 * closes the screen. Shared fields carry state between these steps. payType picks the branch,
 * while aliParam, wxPayTool and wxPay keep the last payment request so a failed payment can be
 * retried without a new order. WeChat results arrive later as EventBus events instead of through a
 * callback.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.base.SaveUserTool;
import com.evlavik.lifebutler365.model.request.AppAlipayOrderRequestObject;
import com.evlavik.lifebutler365.model.request.AppAlipayOrderRequestParam;
import com.evlavik.lifebutler365.model.request.AppUpgradeRequestObject;
import com.evlavik.lifebutler365.model.request.AppUpgradeRequestParam;
import com.evlavik.lifebutler365.model.request.BaseRequestObject;
import com.evlavik.lifebutler365.model.request.DataIndexRequestObject;
import com.evlavik.lifebutler365.model.request.DataIndexRequestParam;
import com.evlavik.lifebutler365.model.request.ValidatePwdRequestObject;
import com.evlavik.lifebutler365.model.request.ValidatePwdRequestParam;
import com.evlavik.lifebutler365.model.request.WeixinOrderAddRequestObject;
import com.evlavik.lifebutler365.model.request.WeixinOrderAddRequestParam;
import com.evlavik.lifebutler365.model.response.AlipayResponseObject;
import com.evlavik.lifebutler365.model.response.AppUpgradeResponseObject;
import com.evlavik.lifebutler365.model.response.BaseResponseObject;
import com.evlavik.lifebutler365.model.response.DataIndexResponseObject;
import com.evlavik.lifebutler365.model.response.DataIndexResponseParam;
import com.evlavik.lifebutler365.model.response.MemberResponseObject;
import com.evlavik.lifebutler365.model.response.PayOrderRequestEntity;
import com.evlavik.lifebutler365.model.response.WeixinOrderAddResponseObject;
import com.evlavik.lifebutler365.model.response.WeixinOrderResponseParam;
import com.evlavik.lifebutler365.ui.activity.business.BusinessWebViewActivity;
import com.evlavik.lifebutler365.utils.WXPayTool;
import com.evlavik.lifebutler365.utils.alipay.AliPayTool;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.view.ClearEditText;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * class:会员中心
 */
public class MemberCenterActivity extends BaseActivity {

    @Bind(R.id.Price_tv)
    TextView Pricetv;
    @Bind(R.id.privilege_tv)
    TextView privilegeTv;
    @Bind(R.id.et_address)
    EditText addressEt;
    @Bind(R.id.pay_type_rg)
    RadioGroup payTypeRg;
    @Bind(R.id.sure_tv)
    TextView sureTv;
    /**
     * 支付方式
     */
    private static final int PAY_ALI = 0;
    /**
     * These values double as the payMethod sent to the server, because request() sends payType as
     * its decimal string; for example, WECHAT_PAY becomes "1".
     */
    private static final int WECHAT_PAY = 1;
    private static final int BALANCE_PAY = 2;
    private static final int PAY_YL = 3;
    /**
     * Starts at PAY_ALI and changes only in the radio group's listener.
     */
    private int payType = PAY_ALI;
    /**
     * Order string from the Ali payment endpoint, kept so the retry in aliPay can resend the same
     * payment.
     */
    private String aliParam;
    /**
     * Built on the first balance payment and reused after that.
     */
    private Dialog payDialog;
    /**
     * wxPayTool and wxPay are both set when the WeChat order response arrives, and the retry in
     * onWeChatPayResultEvent reuses them.
     */
    private WXPayTool wxPayTool;
    private WXPayTool.WXPay wxPay;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_member_center;
    }

    @Override
    protected void initViewsAndEvents() {
        // Starts the price lookup. The loading indicator it shows is hidden in that request's
        // callbacks.
        requestDataIndex();
        payTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio id to a pay constant. An id that is not listed leaves payType
                // unchanged.
                switch (checkedId) {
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

    @OnClick({R.id.privilege_tv, R.id.sure_tv})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.sure_tv:
                // An empty address blocks every payment method. Only a non-empty address reaches
                // the order request.
                if (StringUtils.getEditString(addressEt).equals("")) {
                    showToast(getString(R.string.Please_enter_the_cell_name));
                } else {
                    // Balance payment needs the pay password checked first, so it goes through the
                    // dialog. Every other method creates the order directly.
                    if (payType == BALANCE_PAY) {
                        showDialog();
                    } else {
                        request();
                    }
                }
                break;
            case R.id.privilege_tv:
                // Opens the web page with fixed arguments and the privileges title. No address is
                // needed for this.
                BusinessWebViewActivity.start(this, "3", getString(R.string.Member_privileges));
                break;
        }
    }

    private void showDialog() {
        // The dialog and its listeners are built once. Later calls only show the same instance
        // again.
        if (payDialog == null) {
            payDialog = new Dialog(this, R.style.NoTitleDialogStyle);
            payDialog.setContentView(R.layout.dialog_input_pay_pwd);
            // Outside taps do not close the dialog. Only the close button, the forget link or a
            // submitted password does.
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
                    // Closes the dialog and opens the pay-password settings screen. No payment is
                    // started.
                    payDialog.dismiss();
                    go(SettingPayPasswordActivity.class);
                }
            });
            pwdEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    String pwd = StringUtils.getEditString(pwdEt);
                    // An empty entry keeps the dialog open and shows a hint. A non-empty entry is
                    // sent for checking, and the dialog closes at once, before the server answers.
                    if (TextUtils.isEmpty(pwd)) {
                        showToast(getResources().getString(R.string.inputPayPassword));
                    } else {
                        validatePwd(pwd);
                        payDialog.dismiss();
                    }
                    // Returning false leaves the editor action unconsumed, so the keyboard's
                    // default handling still runs.
                    return false;
                }
            });
        }
        payDialog.show();
    }

    private void validatePwd(String pwd) {
        ValidatePwdRequestParam param = new ValidatePwdRequestParam();
        param.setPayPass(pwd);
        ValidatePwdRequestObject requestObject = new ValidatePwdRequestObject();
        requestObject.setParam(param);
        // Loading stays on through a successful check, because request() shows it again and the
        // payment steps hide it. Only the error path hides it here.
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1058", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                request();// 验证成功发起实际支付请求
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                // Any error is reported as a wrong password, whatever message the server sent.
                showToast(getResources().getString(R.string.payPwdError));
            }
        });
    }

    private void request() {
        showLoading();
        AppUpgradeRequestParam param = new AppUpgradeRequestParam();
        // payMethod is the constant as text: BALANCE_PAY gives "2" and PAY_YL gives "3".
        param.setPayMethod(payType + "");
        param.setAddress(StringUtils.getEditString(addressEt));
        AppUpgradeRequestObject requestObject = new AppUpgradeRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1027", new HttpTool.HttpCallBack<AppUpgradeResponseObject>() {
            @Override
            public void onSuccess(AppUpgradeResponseObject resp) {
                // The new order id feeds the payment step, and loading stays on until that step
                // finishes.
                payOrder(resp.getResponse().getOrderId());
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    private void payOrder(String orderId) {
        // The branch follows payType as it stands when the order response arrives, not when
        // confirm was tapped.
        switch (payType) {
            case PAY_ALI:
                AppAlipayOrderRequestParam alipayParam = new AppAlipayOrderRequestParam();
                alipayParam.setOrderId(orderId);
                alipayParam.setType("0");
                AppAlipayOrderRequestObject alipayRequestObject = new AppAlipayOrderRequestObject();
                alipayRequestObject.setParam(alipayParam);
                httpTool.post(alipayRequestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=10106", new HttpTool.HttpCallBack<AlipayResponseObject>() {
                    @Override
                    public void onSuccess(AlipayResponseObject o) {
                        hideLoading();
                        // Only the param string is kept. aliPay reads it from the field.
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
                WeixinOrderAddRequestParam weixinOrderAddRequestParam = new WeixinOrderAddRequestParam();
                weixinOrderAddRequestParam.setOrderId(orderId);
                weixinOrderAddRequestParam.setTradeType("APP");
                weixinOrderAddRequestParam.setType("0");
                weixinOrderAddRequestParam.setPlafType("0");
                WeixinOrderAddRequestObject weixinOrderAddRequestObject = new WeixinOrderAddRequestObject();
                weixinOrderAddRequestObject.setParam(weixinOrderAddRequestParam);

                httpTool.post(weixinOrderAddRequestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=10107", new HttpTool.HttpCallBack<WeixinOrderAddResponseObject>() {
                    public void onSuccess(WeixinOrderAddResponseObject o) {
                        hideLoading();
                        WeixinOrderResponseParam weiXin = o.getResponse();
                        PayOrderRequestEntity payOrderRequestEntity = weiXin.getParam();
                        // The signed prepay fields are copied one by one into a WXPay object. That
                        // object is kept in a field, together with the tool, for a retry.
                        wxPay = new WXPayTool.WXPay();
                        wxPay.setNonceStr(payOrderRequestEntity.getNoncestr());
                        wxPay.setPrepayId(payOrderRequestEntity.getPrepayid());
                        wxPay.setSign(payOrderRequestEntity.getSign());
                        wxPay.setAppId(payOrderRequestEntity.getAppid());
                        wxPay.setPartnerId(payOrderRequestEntity.getPartnerid());
                        wxPay.setTimeStamp(payOrderRequestEntity.getTimestamp());
                        wxPay.setPackageStr(payOrderRequestEntity.getPackageStr());
                        // The tool is built with the app id from this response, the same value set
                        // on wxPay.
                        wxPayTool = new WXPayTool(MemberCenterActivity.this, weiXin.getParam().getAppid());
                        // This only launches the payment. Success or failure arrives later in
                        // onWeChatPayResultEvent.
                        wxPayTool.payRequest(wxPay);
                    }

                    @Override
                    public void onError(String message, String errorCode) {
                        hideLoading();
                        showToast(message);
                    }
                });
                break;
            case BALANCE_PAY:
                // The balance path has no client-side payment step. The password was checked
                // before the order was created, so it goes straight to refreshing member info.
                requestMemberInfo();
                break;
            case PAY_YL:
                // This method stops here with a message, and nothing is paid for the created order
                // on this screen.
                hideLoading();
                showToast(getString(R.string.UnionpayUnavailable));
                break;
        }
    }

    private void aliPay() {
        // Each call, including each retry, creates a new tool with its own result listener.
        AliPayTool aliPayTool = new AliPayTool(this);
        aliPayTool.setOnAliPayResultListener(new AliPayTool.OnAliPayResultListener() {
            @Override
            public void onPaySuccess() {
                // Success leads to the same member refresh used by the balance and WeChat
                // payments.
                requestMemberInfo();
            }

            @Override
            public void onPayError(String resultInfo) {
                // On failure the user can retry with the stored aliParam. The order is not created
                // again.
                final com.evlavik.lifebutler365.view.Dialog retryDialog = new com.evlavik.lifebutler365.view.Dialog(MemberCenterActivity.this);
                retryDialog.setTitle(getResources().getString(R.string.warmPrompt));
                retryDialog.setMessage(getResources().getString(R.string.payAgain));
                retryDialog.setConfirmText(getResources().getString(R.string.sure));
                retryDialog.setConfirmClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        aliPay();
                        retryDialog.dismiss();
                    }
                });
                retryDialog.show();
            }
        });
        // Reads the field set in payOrder, so aliPay must not run before that response arrives.
        aliPayTool.pay(aliParam);
    }

    @Override
    protected boolean isBindEventBusHere() {
        // The @Subscribe method below receives events only while this activity is registered with
        // an EventBus.
        return true;
    }

    @Subscribe
    public void onWeChatPayResultEvent(BaseResp baseResp) {
        // Responses for any other command type are ignored.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // An errCode of 0 is the SDK's success code. Any other code, a user cancel included,
            // offers a retry.
            if (baseResp.errCode == 0) {
                requestMemberInfo();
            } else {
                final com.evlavik.lifebutler365.view.Dialog retryDialog = new com.evlavik.lifebutler365.view.Dialog(this);
                retryDialog.setTitle(getResources().getString(R.string.warmPrompt));
                retryDialog.setMessage(getResources().getString(R.string.payAgain));
                retryDialog.setConfirmText(getResources().getString(R.string.sure));
                retryDialog.setConfirmClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Relaunches the same WXPay through the stored tool, so both fields must
                        // still hold the values set in payOrder.
                        wxPayTool.payRequest(wxPay);
                        retryDialog.dismiss();
                    }
                });
                retryDialog.show();
            }
        }
    }

    private void requestMemberInfo() {
        showLoading();
        // An empty base request is enough here, because the response carries the current member.
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10/lifekeeper365_interface/api?c=1011", new HttpTool.HttpCallBack<MemberResponseObject>() {
            @Override
            public void onSuccess(MemberResponseObject resp) {
                hideLoading();
                // The user is saved and then set in memory before the toast and finish, so the
                // screens shown next see the upgraded member.
                SaveUserTool.saveObject(resp.getResponse());
                App.setUser(resp.getResponse());
                showToast(getString(R.string.Congratulations_on_the_success_of_the_upgrade));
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
        // Asks for a single index code, the same one the callback checks before showing the price.
        list.add("MEMBER_UPGRADE_MONEY");
        param.setList(list);
        DataIndexRequestObject requestObject = new DataIndexRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1023", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                hideLoading();
                if (resp.getList() != null) {
                    // only the first entry is checked
                    Iterator<DataIndexResponseParam> iterator = resp.getList().iterator();
                    if (iterator.hasNext()) {
                        DataIndexResponseParam data = iterator.next();
                        if (TextUtils.equals(data.getCode(), "MEMBER_UPGRADE_MONEY")) {
                            // Puts the yen sign before the raw value, so a val of "99" shows
                            // "￥99". A first entry with a different code leaves the text
                            // unchanged.
                            Pricetv.setText("￥" + data.getVal());
                        }
                    }
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }
}
