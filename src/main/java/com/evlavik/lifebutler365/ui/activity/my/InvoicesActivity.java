/*
 * Lets the user request an invoice for an existing order and pay for it. Order amounts arrive as
 * intent extras and are shown on load, the default address is fetched, and a bottom popup chooses
 * paper or electronic delivery. On confirm, OnClick validates the form and may first check a
 * payment password; request then submits the invoice and hands the returned order id to payOrder,
 * which starts Alipay or WeChat Pay or finishes directly for balance. invoiceType, taxType,
 * payType and addrId are shared state that the listeners set and request reads. Each successful
 * payment path ends the activity with RESULT_OK and a "success" extra.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.model.request.AddressListRequestObject;
import com.evlavik.lifebutler365.model.request.AddressListRequestParam;
import com.evlavik.lifebutler365.model.request.AppAlipayOrderRequestObject;
import com.evlavik.lifebutler365.model.request.AppAlipayOrderRequestParam;
import com.evlavik.lifebutler365.model.request.AskForInvoicesRequestObject;
import com.evlavik.lifebutler365.model.request.AskForInvoicesRequestParam;
import com.evlavik.lifebutler365.model.request.ValidatePwdRequestObject;
import com.evlavik.lifebutler365.model.request.ValidatePwdRequestParam;
import com.evlavik.lifebutler365.model.request.WeixinOrderAddRequestObject;
import com.evlavik.lifebutler365.model.request.WeixinOrderAddRequestParam;
import com.evlavik.lifebutler365.model.response.AddressListResponseObject;
import com.evlavik.lifebutler365.model.response.AddressListResponseParam;
import com.evlavik.lifebutler365.model.response.AlipayResponseObject;
import com.evlavik.lifebutler365.model.response.AskForInvoicesObject;
import com.evlavik.lifebutler365.model.response.BaseResponseObject;
import com.evlavik.lifebutler365.model.response.PayOrderRequestEntity;
import com.evlavik.lifebutler365.model.response.WeixinOrderAddResponseObject;
import com.evlavik.lifebutler365.model.response.WeixinOrderResponseParam;
import com.evlavik.lifebutler365.ui.activity.home.ServiceAddressActivity;
import com.evlavik.lifebutler365.utils.WXPayTool;
import com.evlavik.lifebutler365.utils.alipay.AliPayTool;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.comm.WindowUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.view.Arith;
import com.evlavik.lifebutler365.view.ClearEditText;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.Subscribe;

public class InvoicesActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These views are filled by InvoicesActivity$$ViewBinder after the layout is set and are
     * nulled again by its unbind.
     */
    @Bind(R.id.invoice_type_ll)
    LinearLayout invoiceTypeLl;
    @Bind(R.id.invoice_type_tv)
    TextView invoiceTypeTv;
    @Bind(R.id.address_ll)
    LinearLayout addressLl;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.address_tv)
    TextView addressTv;
    @Bind(R.id.post_fee_ll)
    LinearLayout postFeeLl;
    @Bind(R.id.post_fee_tv)
    TextView postFeeTv;
    @Bind(R.id.invoices_raised_ev)
    EditText invoicesRaisedEv;
    @Bind(R.id.tax_no_ev)
    EditText taxNoEv;
    @Bind(R.id.email_ll)
    LinearLayout emailLl;
    @Bind(R.id.email_ev)
    EditText emailEv;
    @Bind(R.id.money_tv)
    TextView moneyTv;
    @Bind(R.id.point_tv)
    TextView pointTv;
    @Bind(R.id.tax_price_tv)
    TextView taxPriceTv;
    @Bind(R.id.pay_type_rg)
    RadioGroup payTypeRg;
    @Bind(R.id.tax_type_rg)
    RadioGroup taxTypeRg;
    @Bind(R.id.sure_tv)
    TextView sureTv;

    /**
     * 0 means paper, which needs an address and postage, and 1 means electronic, which needs an
     * email; the popup sets it in onClick and request sends it as the type string.
     */
    private int invoiceType = 0;
    /**
     * 0 is the company option, which needs a tax number; 1 is the personal option, where the tax
     * number field is locked and sent empty. It starts at 0, which matches the tax number check in
     * OnClick.
     */
    private int taxType = 0;
    /**
     * Holds one of the PAY_* codes below and defaults to PAY_ALI; request sends it as payMethod
     * and payOrder switches on it.
     */
    private int payType = 0;
    /**
     * Record id of the chosen address; the empty string means none has been chosen, and OnClick
     * then blocks a paper invoice.
     */
    private String addrId = "";
    private PopupWindow invoicePop;
    /**
     * Kept in fields so the WeChat retry in onWeChatPayResultEvent can resend the same request;
     * both stay null until a WeChat order call succeeds.
     */
    private WXPayTool.WXPay wxPay;
    private WXPayTool wxPayTool;
    private Dialog payDialog;
    /**
     * Intent extras read as strings: orderId, postFee and point go into the invoice request, while
     * taxPrice and money are only displayed.
     */
    private String orderId;
    private String postFee;
    private String point;
    private String taxPrice;
    private String money;
    /**
     * The numeric values are what the server receives as payMethod; for example, WeChat is sent as
     * "1" and balance as "2".
     */
    private static final int PAY_ALI = 0;
    private static final int WECHAT_PAY = 1;
    private static final int BALANCE_PAY = 2;
    private static final int PAY_YL = 3;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getString returns null for a missing key; money, postFee and taxPrice pass
        // through avoidNull before they are displayed.
        orderId = extras.getString("orderId");
        postFee = extras.getString("postFee");
        point = extras.getString("point");
        taxPrice = extras.getString("taxPrice");
        money = extras.getString("money");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_invoices;
    }

    @Override
    protected void initViewsAndEvents() {
        postFeeTv.setText("￥"+ StringUtils.avoidNull(postFee));
        moneyTv.setText("￥"+StringUtils.avoidNull(money));
        // point is parsed as a double and passed with 100 to Arith.mul, and a percent sign is
        // appended; request still sends the original point string.
        pointTv.setText(Arith.mul(Double.parseDouble(point),100)+"%");
        taxPriceTv.setText("￥"+StringUtils.avoidNull(taxPrice));

        // The address request runs asynchronously, and the popup is built straight away, so the
        // type row works before any address has arrived.
        requestAddressList();
        initInvoiceTypePop();
        payTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids not listed here leave payType unchanged, so it stays PAY_ALI until one of
                // the listed buttons is checked.
                switch (checkedId) {
                    case R.id.pay_ali_rb:
                        payType = PAY_ALI;
                        break;
                    case R.id.pay_wecha_rb:
                        payType = WECHAT_PAY;
                        break;
                    case R.id.pay_yl_rb:
                        payType = PAY_YL;
                        break;
                    case R.id.pay_balance_rb:
                        payType = BALANCE_PAY;
                        break;
                }
            }
        });

        taxTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Personal (gr) sets taxType to 1 and locks the tax number field against focus and
                // taps; company (qy) sets it to 0 and unlocks the field. Any typed text is kept,
                // but request sends an empty tax number while taxType is 1.
                switch (checkedId) {
                    case R.id.tax_type_gr_rg:
                        taxType = 1;
                        taxNoEv.setFocusable(false);
                        taxNoEv.setFocusableInTouchMode(false);
                        taxNoEv.setClickable(false);
                        break;
                    case R.id.tax_type_qy_rg:
                        taxType = 0;
                        taxNoEv.setFocusable(true);
                        taxNoEv.setFocusableInTouchMode(true);
                        taxNoEv.setClickable(true);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.invoice_type_ll, R.id.address_ll,R.id.sure_tv})
    void OnClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.invoice_type_ll:
                // Shows the type popup at the bottom of the root ll view and dims the window to
                // half opacity; the popup's dismiss listener restores full opacity.
                invoicePop.showAtLocation((View) findViewById(R.id.ll), Gravity.BOTTOM, 0, 0);
                WindowUtils.backgroundAlpha(this, 0.5f);
                break;
            case R.id.address_ll:
                bundle = new Bundle();
                bundle.putBoolean("choose", true);
                // Request code 16 must match the case in onActivityResult, which reads the chosen
                // address back; the choose flag is passed as true.
                goForResult(ServiceAddressActivity.class, bundle,
                        16);

                break;
            case R.id.sure_tv:
                // Validation stops at the first failure and shows a toast. It checks the title,
                // then the tax number if taxType is 0, then the email for electronic or the
                // address for paper. For example, a company paper invoice with no address chosen
                // passes the first two checks and stops at the address.
                String title = StringUtils.getEditString(invoicesRaisedEv);
                if (TextUtils.isEmpty(title)) {
                    showToast(getResources().getString(R.string.Please_enter_the_head_up));
                    return;
                }

                if (taxType==0){
                    String taxNo = StringUtils.getEditString(taxNoEv);
                    if (TextUtils.isEmpty(taxNo)) {
                        showToast(getResources().getString(R.string.Please_recognition_number));
                        return;
                    }
                }

                if (invoiceType==1){
                    String email = StringUtils.getEditString(emailEv);
                    if (TextUtils.isEmpty(email)) {
                        showToast(getResources().getString(R.string.Please_enter_the_mailbox));
                        return;
                    }
                }else {
                    if (addrId.equals("")){
                        showToast(getResources().getString(R.string.Please_select_the_address));
                        return;
                    }
                }
                // Balance payment first asks for the pay password, and validatePwd calls request
                // only after the server accepts it; the other methods submit directly.
                if (payType==BALANCE_PAY){
                    showDialog();
                }else{
                    request();
                }


                break;
        }
    }

    /**
     * Reuses the pop_gender layout: its two option rows are relabelled as paper and electronic and
     * its title is hidden. Every click on the popup is routed to this activity's onClick.
     */
    private void initInvoiceTypePop() {
        View view = getLayoutInflater().inflate(R.layout.pop_gender, null);
        TextView titleTv = (TextView) view.findViewById(R.id.pg_title_tv);
        TextView manTxt = (TextView) view.findViewById(R.id.pg_man_txt);
        TextView womanTxt = (TextView) view.findViewById(R.id.pg_woman_txt);
        TextView cancelTxt = (TextView) view.findViewById(R.id.pg_cancel_txt);
        titleTv.setVisibility(View.GONE);
        manTxt.setText(getString(R.string.Paper_invoice));
        womanTxt.setText(getString(R.string.Electronic_invoice));

        manTxt.setOnClickListener(this);
        womanTxt.setOnClickListener(this);
        titleTv.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);

        // Passing focusable true lets the popup take input and be closed by back or an outside
        // touch. A background drawable is set because older platform versions need one for outside
        // touches to dismiss the popup.
        invoicePop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        invoicePop.setTouchable(true);
        invoicePop.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.windowTransaction)));
        invoicePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtils.backgroundAlpha(InvoicesActivity.this, 1f);
            }
        });
    }

    /**
     * Handles the popup rows only. Choosing electronic sets invoiceType to 1, hides address and
     * postage, and shows the email row; choosing paper reverses that. Cancel and pg_secret_txt
     * just dismiss, which also restores the window alpha.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pg_woman_txt:
                invoiceType = 1;
                invoiceTypeTv.setText(getString(R.string.Electronic_invoice));
                addressLl.setVisibility(View.GONE);
                postFeeLl.setVisibility(View.GONE);
                emailLl.setVisibility(View.VISIBLE);
                invoicePop.dismiss();
                break;
            case R.id.pg_cancel_txt:
                invoicePop.dismiss();
                break;
            case R.id.pg_man_txt:
                invoiceType = 0;
                invoiceTypeTv.setText(getString(R.string.Paper_invoice));
                addressLl.setVisibility(View.VISIBLE);
                postFeeLl.setVisibility(View.VISIBLE);
                emailLl.setVisibility(View.GONE);
                invoicePop.dismiss();
                break;
            case R.id.pg_secret_txt:
                invoicePop.dismiss();
                break;
        }
    }

    /**
     * 请求地址列表
     */
    private void requestAddressList() {
        // Loading is hidden again in both the success and the error callback.
        showLoading();
        AddressListRequestParam param = new AddressListRequestParam();
        param.setType("0");
        AddressListRequestObject requestObject = new AddressListRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.1/lifekeeper365_interface/api?c=10100", new HttpTool.HttpCallBack<AddressListResponseObject>() {
            @Override
            public void onSuccess(AddressListResponseObject resp) {
                hideLoading();
                // Scans for the first entry with isDefault 1 and fills addrId and the name, phone
                // and address labels from it. Each non-default entry before it sets the
                // placeholder prompt, which a later default then overwrites. A null or empty list
                // leaves addrId empty, so a paper invoice stays blocked until an address is
                // picked.
                if (resp.getList()!=null&&resp.getList().size()>0){
                    for (AddressListResponseParam i:resp.getList()) {
                        if (i.getIsDefault()==1){
                            addrId = i.getRecordId();
                            nameTv.setText(i.getName()+"   "+i.getPhone());
                            addressTv.setText(i.getAddr());
                            break;
                        }else {
                            addressTv.setText(getString(R.string.Please_select_the_address));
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

    /**
     * 申请发票
     */
    private void request() {
        // Copies the shared state into the request, sending type and taxType as digit strings. For
        // example, electronic plus personal sends "1" and "1" with an empty tax number. The email
        // text is sent for either type.
        showLoading();
        AskForInvoicesRequestObject object = new AskForInvoicesRequestObject();
        AskForInvoicesRequestParam param = new AskForInvoicesRequestParam();
        param.setType(invoiceType+"");
        param.setTaxType(taxType+"");
        param.setTitle(StringUtils.getEditString(invoicesRaisedEv));
        param.setOrderId(orderId);
        param.setPoint(point);
        param.setEmail(StringUtils.getEditString(emailEv));
        if (taxType==0){
            param.setTaxNo(StringUtils.getEditString(taxNoEv));
        }else {
            param.setTaxNo("");
        }
        // Postage and the address id are set only for paper invoices; for electronic they are left
        // unset on the param.
        if (invoiceType==0){
            param.setPostage(postFee);
            param.setAddrId(addrId);
        }
        param.setPayMethod(payType+"");
        object.setParam(param);
        httpTool.post(object, "http://203.0.113.1/lifekeeper365_interface/api?c=10121", new HttpTool.HttpCallBack<AskForInvoicesObject>() {
            @Override
            public void onSuccess(AskForInvoicesObject resp) {
                // Loading stays visible on success, and payOrder hides it once its own step is
                // done. The order id returned by the server is used here, not the orderId extra.
                payOrder(resp.getParam().getOrderId());
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }


    /**
     * 支付接口
     *
     * @param orderId 订单id
     */
    private void payOrder(final String orderId) {
        // Alipay and WeChat each need a second server call to get signing data before their SDK is
        // called; balance and UnionPay return without any further request.
        switch (payType) {
            case PAY_ALI:
                AppAlipayOrderRequestParam alipayParam = new AppAlipayOrderRequestParam();
                alipayParam.setOrderId(orderId);
                alipayParam.setType("5");
                AppAlipayOrderRequestObject alipayRequestObject = new AppAlipayOrderRequestObject();
                alipayRequestObject.setParam(alipayParam);
                httpTool.post(alipayRequestObject, "http://203.0.113.1/lifekeeper365_interface/api?c=10106", new HttpTool.HttpCallBack<AlipayResponseObject>() {
                    @Override
                    public void onSuccess(AlipayResponseObject resp) {
                        hideLoading();
                        // The parameter string is stored in aliParam so that aliPay and its retry
                        // can both reuse it.
                        aliParam = resp.getParam().getParamStr();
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
                weixinOrderAddRequestParam.setType("5");
                weixinOrderAddRequestParam.setPlafType("0");
                WeixinOrderAddRequestObject weixinOrderAddRequestObject = new WeixinOrderAddRequestObject();
                weixinOrderAddRequestObject.setParam(weixinOrderAddRequestParam);
                httpTool.post(weixinOrderAddRequestObject, "http://203.0.113.1/lifekeeper365_interface/api?c=10107",
                        new HttpTool.HttpCallBack<WeixinOrderAddResponseObject>() {
                            @Override
                            public void onSuccess(WeixinOrderAddResponseObject resp) {
                                hideLoading();
                                // Copies the server's signed fields one to one into a WXPay and
                                // sends it through a WXPayTool built with the returned app id. The
                                // result arrives later as a BaseResp in onWeChatPayResultEvent.
                                WeixinOrderResponseParam weiXin = resp.getResponse();
                                PayOrderRequestEntity payOrderRequestEntity = weiXin.getParam();
                                wxPay = new WXPayTool.WXPay();
                                wxPay.setNonceStr(payOrderRequestEntity.getNoncestr());
                                wxPay.setPrepayId(payOrderRequestEntity.getPrepayid());
                                wxPay.setSign(payOrderRequestEntity.getSign());
                                wxPay.setAppId(payOrderRequestEntity.getAppid());
                                wxPay.setPartnerId(payOrderRequestEntity.getPartnerid());
                                wxPay.setTimeStamp(payOrderRequestEntity.getTimestamp());
                                wxPay.setPackageStr(payOrderRequestEntity.getPackageStr());
                                wxPayTool = new WXPayTool(InvoicesActivity.this, weiXin.getParam().getAppid());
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
                // Balance is reached only after password validation and a successful invoice
                // request, so no further charge call is made and the screen closes with success.
                hideLoading();
                Intent intent=new Intent();
                intent.putExtra("success", "success");
                setResult(RESULT_OK, intent);
                finish();

                break;
            case PAY_YL:
                // Reached after the invoice request has succeeded; it only shows a message and
                // keeps the screen open.
                hideLoading();
                showToast(getResources().getString(R.string.UnionpayUnavailable));
                break;
        }
    }


    /**
     * 输入支付密码
     */
    private void showDialog() {
        // The dialog is built once and reused on later confirms; its listeners capture the pwdEt
        // found during that first build.
        if (payDialog == null) {
            payDialog = new Dialog(this, R.style.NoTitleDialogStyle);
            payDialog.setContentView(R.layout.dialog_input_pay_pwd);
            payDialog.setCanceledOnTouchOutside(false);
            ImageButton closeImg = (ImageButton) payDialog.findViewById(R.id.close_img);
            final ClearEditText pwdEt = (ClearEditText) payDialog.findViewById(R.id.pwd_et);
            TextView forgetTv = (TextView) payDialog.findViewById(R.id.forget_tv);
            closeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    payDialog.dismiss();
                }
            });
            forgetTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    payDialog.dismiss();
                    go(SettingPayPasswordActivity.class);
                }
            });
            pwdEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    // Any editor action submits. An empty password keeps the dialog open with a
                    // prompt; otherwise validation starts and the dialog closes. Returning false
                    // lets the default action handling run as well.
                    String pwd = StringUtils.getEditString(pwdEt);
                    if (TextUtils.isEmpty(pwd)) {
                        showToast(getResources().getString(R.string.inputPayPassword));
                    } else {
                        validatePwd(pwd);
                        payDialog.dismiss();
                    }
                    return false;
                }
            });
        }
        payDialog.show();
    }

    /**
     * 验证支付密码
     *
     * @param pwd 密码
     */
    private void validatePwd(final String pwd) {
        // Any server success goes on to request, which shows loading again and submits the
        // invoice. Any error shows the fixed password-error text rather than the server's message.
        ValidatePwdRequestParam param = new ValidatePwdRequestParam();
        param.setPayPass(pwd);
        ValidatePwdRequestObject requestObject = new ValidatePwdRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.1/lifekeeper365_interface/api?c=1058",
                new HttpTool.HttpCallBack<BaseResponseObject>() {
                    @Override
                    public void onSuccess(BaseResponseObject resp) {
                        request();
                    }

                    @Override
                    public void onError(String message, String errorCode) {
                        hideLoading();
                        showToast(getResources().getString(R.string.payPwdError));
                    }
                });
    }

    /**
     * 调起支付宝
     */
    private void aliPay() {
        // A new AliPayTool is created for each attempt. On error, a prompt offers a retry that
        // calls aliPay again with the same aliParam.
        AliPayTool aliPayTool = new AliPayTool(this);
        aliPayTool.setOnAliPayResultListener(new AliPayTool.OnAliPayResultListener() {
            @Override
            public void onPaySuccess() {
                Intent intent=new Intent();
                intent.putExtra("success", "success");
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onPayError(String resultInfo) {
                final com.evlavik.lifebutler365.view.Dialog dialog1 = new com.evlavik.lifebutler365.view.Dialog(InvoicesActivity.this);
                dialog1.setTitle(getResources().getString(R.string.warmPrompt));
                dialog1.setMessage(getResources().getString(R.string.payAgain));
                dialog1.setConfirmText(getResources().getString(R.string.sure));
                dialog1.setConfirmClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        aliPay();
                        dialog1.dismiss();
                    }
                });
                dialog1.show();
            }
        });
        aliPayTool.pay(aliParam);
    }
    /**
     * Set by the Alipay order callback before aliPay runs.
     */
    private String aliParam;
    /**
     * onWeChatPayResultEvent is an EventBus subscriber and only receives events while this
     * activity is registered; true is the value this screen reports for that flag.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Subscribe
    public void onWeChatPayResultEvent(BaseResp baseResp) {
        // Only pay-type responses are handled. errCode 0 is success; any other code offers a retry
        // that resends the stored wxPay through the stored wxPayTool.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode == 0) {
                Intent intent=new Intent();
                intent.putExtra("success", "success");
                setResult(RESULT_OK, intent);
                finish();
            } else {
                final com.evlavik.lifebutler365.view.Dialog dialog1 = new com.evlavik.lifebutler365.view.Dialog(this);
                dialog1.setTitle(getResources().getString(R.string.warmPrompt));
                dialog1.setMessage(getResources().getString(R.string.payAgain));
                dialog1.setConfirmText(getResources().getString(R.string.sure));
                dialog1.setConfirmClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        wxPayTool.payRequest(wxPay);
                        dialog1.dismiss();
                    }
                });
                dialog1.show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 16 from the address row is handled. The picked address replaces addrId
        // and the labels, and the address label is made visible.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 16:
                    AddressListResponseParam address = (AddressListResponseParam) data.getSerializableExtra("address");
                    addrId = address.getRecordId();
                    nameTv.setText(StringUtils.avoidNull(address.getName())+"   "+ StringUtils.avoidNull(address.getPhone()));
                    addressTv.setText(StringUtils.avoidNull(address.getAddr()));
                    addressTv.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

}
