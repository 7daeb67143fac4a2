/*
 * Lets a member top up an account balance: the amount comes either from typing in goldEv or from
 * tapping one of four preset tiles in a two-column grid, and the radio group picks the payment
 * route stored in payType. Pressing sureTv first posts a recharge order, then hands the returned
 * order id to payOrder, which asks the server for payment parameters and launches AliPayTool or
 * WXPayTool. The WECHAT_PAY route completes later: onResume sees payWeChat set and calls
 * loadPayResult to query the order. Every successful route ends in requestMemberInfo, which stores
 * the refreshed member and closes the screen.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.base.SaveUserTool;
import com.evlavik.lifebutler365.model.request.AppAlipayOrderRequestObject;
import com.evlavik.lifebutler365.model.request.AppAlipayOrderRequestParam;
import com.evlavik.lifebutler365.model.request.BaseRequestObject;
import com.evlavik.lifebutler365.model.request.MemberRechargeAddRequestObject;
import com.evlavik.lifebutler365.model.request.MemberRechargeAddRequestParam;
import com.evlavik.lifebutler365.model.request.WeixinOrderAddRequestObject;
import com.evlavik.lifebutler365.model.request.WeixinOrderAddRequestParam;
import com.evlavik.lifebutler365.model.request.WeixinOrderQueryRequestObject;
import com.evlavik.lifebutler365.model.request.WeixinOrderQueryRequestParam;
import com.evlavik.lifebutler365.model.response.AlipayResponseObject;
import com.evlavik.lifebutler365.model.response.AlipayResponseParam;
import com.evlavik.lifebutler365.model.response.BaseResponseObject;
import com.evlavik.lifebutler365.model.response.MemberRechargeAddResponseObject;
import com.evlavik.lifebutler365.model.response.MemberResponseObject;
import com.evlavik.lifebutler365.model.response.MoneyConfigModel;
import com.evlavik.lifebutler365.model.response.PayOrderRequestEntity;
import com.evlavik.lifebutler365.model.response.WeixinOrderAddResponseObject;
import com.evlavik.lifebutler365.model.response.WeixinOrderResponseParam;
import com.evlavik.lifebutler365.utils.WXPayTool;
import com.evlavik.lifebutler365.utils.alipay.AliPayTool;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;

import java.util.ArrayList;
import java.util.List;

public class RechargeActivity extends BaseActivity {
    @Bind(R.id.gold_et)
    EditText goldEv;
    @Bind(R.id.pay_type_rg)
    RadioGroup payTypeRg;
    @Bind(R.id.sure_tv)
    TextView sureTv;
    @Bind(R.id.hd_recycle)
    RecyclerView hdRecycle;

    /**
     * Starts at PAY_ALI, so if the radio group never reports a change the Ali route is used; the
     * value is also sent as the pay method string, e.g. WECHAT_PAY becomes "1".
     */
    private int payType = 0;
    private static final int PAY_ALI = 0;
    private static final int WECHAT_PAY = 1;
    private static final int PAY_YL = 3;
    private int payWeChat = 0;//区别微信支付结果 调取我的信息
    private BaseQuickAdapter<MoneyConfigModel, BaseViewHolder> mAdapter;
    /**
     * True while edits to goldEv come from the keyboard; the tile click sets it false before
     * writing the amount, so the text watcher does not undo the tile selection it just made.
     */
    private boolean isUser = true;
    /**
     * Backing list shared by the adapter, the text watcher and the item click; the choose flag on
     * each entry decides which tile is highlighted.
     */
    private List<MoneyConfigModel> configs;
    /**
     * Set only on the WECHAT_PAY route, because loadPayResult needs the id after the activity
     * resumes.
     */
    private String orderId;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initViewsAndEvents() {
        initView();
    }

    private void initView() {
        StringUtils.decimalPoint(goldEv);
        payTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id outside the three known buttons leaves payType unchanged.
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
                }
            }
        });


        initList();

        goldEv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Skipped when the change came from a tile click; otherwise a typed edit means the
                // amount no longer matches a preset, so every tile is cleared and the grid
                // redrawn.
                if (isUser) {
                    for (int i = 0; i < configs.size(); i++) {
                        configs.get(i).setChoose(false);

                    }
                    mAdapter.notifyDataSetChanged();
                }

            }
        });

        goldEv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field hands control back to the keyboard and re-enables the tile
                // reset in afterTextChanged.
                isUser = true;
            }
        });
    }

    private void initList() {
        // Two columns, so the four presets are laid out as a 2 by 2 grid.
        hdRecycle.setLayoutManager(new GridLayoutManager(this, 2));

        configs = new ArrayList<>();


        configs.add(new MoneyConfigModel(500, 100));
        configs.add(new MoneyConfigModel(1000, 250));
        configs.add(new MoneyConfigModel(2000, 600));
        configs.add(new MoneyConfigModel(5000, 1500));

        mAdapter = new BaseQuickAdapter<MoneyConfigModel, BaseViewHolder>(R.layout.item_money_config, configs) {
            @Override
            protected void convert(BaseViewHolder helper, MoneyConfigModel item) {
                TextView moneyTv = helper.getView(R.id.money_tv);
                TextView returnTv = helper.getView(R.id.return_tv);
                LinearLayout rootLyt = helper.getView(R.id.root_lyt);
                // A chosen entry gets the main colour and highlighted background, any other the
                // plain text colour and border; both branches set every property because a
                // recycled item view keeps whatever state it was last given.
                if (item.isChoose()) {
                    moneyTv.setTextColor(getResources().getColor(R.color.colorMain));
                    returnTv.setTextColor(getResources().getColor(R.color.colorMain));
                    rootLyt.setBackgroundResource(R.drawable.bg_corner_white_main);

                } else {
                    moneyTv.setTextColor(getResources().getColor(R.color.colorText));
                    returnTv.setTextColor(getResources().getColor(R.color.colorText));
                    rootLyt.setBackgroundResource(R.drawable.bg_corner_border);

                }

                // Labels show the recharge amount and the voucher amount, e.g. an entry whose
                // getMoney is 500 is shown as 充500.
                moneyTv.setText("充" + (item.getMoney()));
                returnTv.setText("送" + (item.getReturnMoney()) + "元代金券");
            }
        };

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Hides the soft keyboard before the field is changed; getSystemService may return
                // null, hence the check.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                // Must be cleared before setText below, since setText calls afterTextChanged
                // synchronously and would otherwise clear the selection being made.
                isUser = false;
                for (int i = 0; i < configs.size(); i++) {

                    if (position == i) {
                        configs.get(i).setChoose(true);
                        goldEv.setText(configs.get(i).getMoney() + "");
                        // Puts the cursor after the new amount, e.g. after 2000 it sits at index
                        // 4.
                        goldEv.setSelection(goldEv.getText().length());
                    } else {
                        configs.get(i).setChoose(false);


                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        hdRecycle.setAdapter(mAdapter);

    }

    @OnClick(R.id.sure_tv)
    void OnClick(View view) {
        // Only sureTv is bound to this handler through the binder, so the switch has a single
        // case.
        switch (view.getId()) {

            case R.id.sure_tv:
                request();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // payWeChat becomes 1 only once a WECHAT_PAY order has been handed to WXPayTool, so coming
        // back from the payment app triggers the result query; resumes before that, such as the
        // first one, do nothing.
        if (payType == WECHAT_PAY && payWeChat == 1) {
            loadPayResult();
        }
    }

    private void request() {
        String num = StringUtils.getEditString(goldEv);
        // An empty field stops here with a toast, before loading is shown or the button is
        // disabled.
        if (num.equals("")) {
            showToast(getString(R.string.PleaseInputTheAmountOfTopUp));
            return;
        }
        showLoading();
        MemberRechargeAddRequestParam param = new MemberRechargeAddRequestParam();
        param.setNum(Double.valueOf(num));
        param.setType("0");
        param.setPayMethod(payType+"");
        MemberRechargeAddRequestObject requestObject = new MemberRechargeAddRequestObject();
        requestObject.setParam(param);
        // Disabled for the duration of the request so a second order cannot be started; both
        // callbacks enable it again.
        sureTv.setClickable(false);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1029", new HttpTool.HttpCallBack<MemberRechargeAddResponseObject>() {
            @Override
            public void onSuccess(MemberRechargeAddResponseObject o) {
                sureTv.setClickable(true);
                // Loading stays visible here; the callbacks inside payOrder, or its PAY_YL branch,
                // hide it.
                payOrder(o.getResponse().getOrderId());
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                sureTv.setClickable(true);
                showToast(message);
            }
        });
    }

    private void payOrder(String orderId) {
        // Every branch has to call hideLoading on each outcome, because request leaves the loading
        // view on when it calls this method.
        switch (payType) {
            case PAY_ALI:
                AppAlipayOrderRequestParam alipayParam = new AppAlipayOrderRequestParam();
                alipayParam.setOrderId(orderId);
                alipayParam.setType("3");
                AppAlipayOrderRequestObject alipayRequestObject = new AppAlipayOrderRequestObject();
                alipayRequestObject.setParam(alipayParam);
                httpTool.post(alipayRequestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=10106", new HttpTool.HttpCallBack<AlipayResponseObject>() {
                    @Override
                    public void onSuccess(AlipayResponseObject o) {
                        hideLoading();
                        // The server's parameter string goes to AliPayTool unchanged; only
                        // onPaySuccess continues, refreshing the member and finishing the screen.
                        AlipayResponseParam alipayResponseParam = o.getParam();
                        AliPayTool aliPayTool = new AliPayTool(RechargeActivity.this);
                        aliPayTool.setOnAliPayResultListener(new AliPayTool.OnAliPayResultListener() {
                            @Override
                            public void onPaySuccess() {
                                requestMemberInfo();
                            }

                            @Override
                            public void onPayError(String resultInfo) {
                            }
                        });
                        aliPayTool.pay(alipayResponseParam.getParamStr());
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
                weixinOrderAddRequestParam.setType("3");
                weixinOrderAddRequestParam.setPlafType("0");
                WeixinOrderAddRequestObject weixinOrderAddRequestObject = new WeixinOrderAddRequestObject();
                weixinOrderAddRequestObject.setParam(weixinOrderAddRequestParam);
                httpTool.post(weixinOrderAddRequestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=10107", new HttpTool.HttpCallBack<WeixinOrderAddResponseObject>() {
                    @Override
                    public void onSuccess(WeixinOrderAddResponseObject o) {
                        hideLoading();
                        WeixinOrderResponseParam weiXin = o.getResponse();
                        PayOrderRequestEntity payOrderRequestEntity = weiXin.getParam();
                        // Set before launching the payment so onResume queries the result when
                        // control returns to this screen.
                        payWeChat = 1;
                        // Copies each field of the server's payment payload into the WXPay request
                        // as received.
                        WXPayTool.WXPay wxPay = new WXPayTool.WXPay();
                        wxPay.setNonceStr(payOrderRequestEntity.getNoncestr());
                        wxPay.setPrepayId(payOrderRequestEntity.getPrepayid());
                        wxPay.setSign(payOrderRequestEntity.getSign());
                        wxPay.setAppId(payOrderRequestEntity.getAppid());
                        wxPay.setPartnerId(payOrderRequestEntity.getPartnerid());
                        wxPay.setTimeStamp(payOrderRequestEntity.getTimestamp());
                        wxPay.setPackageStr(payOrderRequestEntity.getPackageStr());
                        WXPayTool wxPayTool = new WXPayTool(RechargeActivity.this, weiXin.getParam().getAppid());
                        wxPayTool.payRequest(wxPay);
                    }

                    @Override
                    public void onError(String message, String errorCode) {
                        hideLoading();
                        showToast(message);
                    }
                });
                break;
            case PAY_YL:
                // This route makes no payment request and only reports that the method is
                // unavailable.
                hideLoading();
                showToast(getString(R.string.UnionpayUnavailable));
                break;
        }
    }

    /**
     * Queries the order saved in orderId with the same trade type and flags used to create it;
     * success refreshes the member and closes the screen, while failure only hides loading and
     * leaves the screen open.
     */
    private void loadPayResult() {
        showLoading();
        WeixinOrderQueryRequestParam weixinOrderQueryRequestParam = new WeixinOrderQueryRequestParam();
        weixinOrderQueryRequestParam.setOrderId(orderId);
        weixinOrderQueryRequestParam.setTradeType("APP");
        weixinOrderQueryRequestParam.setType("3");
        weixinOrderQueryRequestParam.setPlafType("0");
        WeixinOrderQueryRequestObject weixinOrderQueryRequestObject = new WeixinOrderQueryRequestObject();
        weixinOrderQueryRequestObject.setParam(weixinOrderQueryRequestParam);
        httpTool.post(weixinOrderQueryRequestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=10108", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject o) {
                hideLoading();
                requestMemberInfo();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
            }
        });
    }

    private void requestMemberInfo() {
        // Sends an empty base request; on success the returned member is written both to storage
        // and to App before the activity finishes, so both hold the same refreshed record, while
        // an error only shows a toast and keeps the screen open.
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10/lifekeeper365_interface/api?c=1011", new HttpTool.HttpCallBack<MemberResponseObject>() {
            @Override
            public void onSuccess(MemberResponseObject resp) {
                SaveUserTool.saveObject(resp.getResponse());
                App.setUser(resp.getResponse());
                finish();
            }

            @Override
            public void onError(String message, String errorCode) {
                showToast(message);
            }
        });
    }
}
