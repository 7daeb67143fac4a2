/*
 * Drives the business tab, where six text rows open rule pages, the merchant application flow,
 * partner recruiting and the user's distributions. A phone button in the title bar offers to dial
 * customer service. Row clicks come through the generated binder into onRowClick, while the phone
 * button gets this fragment as its listener in initViewsAndEvents. The service number lives in
 * servicePhone, read from the app's cached data index at setup. When it is empty, a tap fetches it
 * through requestDataIndex, whose success path stores it and opens the same dial dialog that
 * showCallDialog builds.
 */
package com.evlavik.lifebutler365.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.base.BaseFragment;
import com.evlavik.lifebutler365.model.request.DataIndexRequestObject;
import com.evlavik.lifebutler365.model.request.DataIndexRequestParam;
import com.evlavik.lifebutler365.model.response.DataIndexResponseObject;
import com.evlavik.lifebutler365.model.response.DataIndexResponseParam;
import com.evlavik.lifebutler365.ui.activity.business.BusinessWebViewActivity;
import com.evlavik.lifebutler365.ui.activity.business.MyDistributionActivity;
import com.evlavik.lifebutler365.ui.activity.business.RecruitPartnerActivity;
import com.evlavik.lifebutler365.ui.activity.found.TenantsActivity;
import com.evlavik.lifebutler365.ui.activity.login.LoginActivity;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.view.Dialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 商务
 */
public class BusinessFragment extends BaseFragment implements View.OnClickListener{

    @Bind(R.id.agency_rules_tv)
    TextView agencyRulesTv;
    @Bind(R.id.Distribution_rules_tv)
    TextView distributionRulesTv;
    @Bind(R.id.Application_master_tv)
    TextView applicationMasterTv;
    @Bind(R.id.Merchant_entry_tv)
    TextView merchantEntryTv;
    @Bind(R.id.Recruit_partners_tv)
    TextView recruitPartnersTv;
    @Bind(R.id.My_distribution_tv)
    TextView myDistributionTv;
    @Bind(R.id.title_iv_right)
    ImageButton titleIvRight;
    /**
     * Shared by onClick, showCallDialog and the request callback; the dial confirm handler reads
     * it when pressed, so it dials whatever the field holds at that moment.
     */
    private String servicePhone = "";

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_business;
    }

    @Override
    protected void initViewsAndEvents() {
        // Reads the cached index entry once; titleIvRight must already be bound by the binder when
        // this runs, or the calls below fail.
        servicePhone = App.getDataIndex().get("SERVICE_PHONE");
        titleIvRight.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.phone_icon_gray));
        // The title button is shown and given this fragment as listener here rather than by the
        // binder, so its clicks reach onClick instead of onRowClick.
        titleIvRight.setVisibility(View.VISIBLE);
        titleIvRight.setOnClickListener(this);
    }

    /**
     * The three rule rows pass a page code from "0" to "2" and a title string to the web page. The
     * other three need a logged-in user and send anyone logged out to LoginActivity.
     */
    @OnClick({R.id.Application_master_tv, R.id.Distribution_rules_tv, R.id.agency_rules_tv, R.id.My_distribution_tv, R.id.Recruit_partners_tv, R.id.Merchant_entry_tv})
    void onRowClick(View view) {
        switch (view.getId()) {
            case R.id.agency_rules_tv://代理商规则说明
                BusinessWebViewActivity.start(getActivity(), "0", getString(R.string.Agency_rules));
                break;
            case R.id.Distribution_rules_tv://区域配送规则说明
                BusinessWebViewActivity.start(getActivity(), "1", getString(R.string.Distribution_rules));

                break;
            case R.id.Application_master_tv://申请成为师傅说明
                BusinessWebViewActivity.start(getActivity(), "2", getString(R.string.Application_master));

                break;
            case R.id.Merchant_entry_tv://商家入驻
                // Checked in order: logged out goes to login, and a user type of "2" is refused
                // with a toast. An empty shop id opens TenantsActivity to apply. A shop status of
                // "0" or "3" shows the pending or disabled hint. Any other status, null included
                // since TextUtils.equals accepts nulls, reopens TenantsActivity. E.g. type "1"
                // with a shop id set and status "1" lands on TenantsActivity.
                if(App.getCurrentUser() == null){
                    go(LoginActivity.class);
                }else  if(StringUtils.avoidNull(App.getCurrentUser().getType()).equals("2")){
                    showToast(getString(R.string.You_have_already_applied_for_a_master_and_you_cant_apply_again));
                }else {
                    if (StringUtils.isEmpty(App.getCurrentUser().getShopId())) {
                        go(TenantsActivity.class);
                    } else {
                        if (TextUtils.equals(App.getCurrentUser().getShopStatus(), "0")) {//待审核
                            showToast(getResources().getString(R.string.shopReviewHint));
                            return;
                        } else if (TextUtils.equals(App.getCurrentUser().getShopStatus(), "3")) {//已禁用
                            showToast(getResources().getString(R.string.shopDisableHint));
                            return;
                        } else {
                            go(TenantsActivity.class);
                        }
                    }
                }
                break;
            case R.id.Recruit_partners_tv://招募合伙人
                if(App.getCurrentUser() == null){
                    go(LoginActivity.class);
                }else {
                    go(RecruitPartnerActivity.class);
                }
                break;
            case R.id.My_distribution_tv://我的配送
                if(App.getCurrentUser() == null){
                    go(LoginActivity.class);
                }else {
                    go(MyDistributionActivity.class);
                }
                break;
        }
    }
    private void showCallDialog(){
        // Dialog is the app's own view class; its message shows the number as it stands when the
        // dialog is built.
        final Dialog callDialog = new Dialog(getActivity());
        callDialog.setTitle("温馨提示");
        callDialog.setMessage(servicePhone);
        callDialog.setConfirmText("呼叫");
        callDialog.setConfirmClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                        .parse("tel:" + servicePhone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // The dialog is dismissed right after the dialer is launched, so it is gone when
                // the user comes back.
                callDialog.dismiss();
            }
        });
        callDialog.show();
    }
    @Override
    public void onClick(View v) {
        // Only the title button is routed here; any other id falls through the switch with no
        // effect.
        switch (v.getId()){
            case R.id.title_iv_right:
                // An empty cached number starts a fetch instead of showing a blank dialog, and the
                // fetch opens the dialog itself on success.
                if (StringUtils.isEmpty(servicePhone)) {
                    requestDataIndex();
                } else {
                    showCallDialog();
                }
                break;
        }
    }


    private void requestDataIndex() {
        // Asks for just the SERVICE_PHONE key; the loading indicator shown below is hidden again
        // in both callbacks.
        DataIndexRequestParam param = new DataIndexRequestParam();
        List<String> list = new ArrayList<>();
        list.add("SERVICE_PHONE");
        param.setList(list);
        DataIndexRequestObject requestObject = new DataIndexRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1023",
                new HttpTool.HttpCallBack<DataIndexResponseObject>() {

                    @Override
                    public void onSuccess(DataIndexResponseObject resp) {
                        hideLoading();
                        if (resp.getList() != null) {
                            // The first entry whose code matches decides the result and ends the
                            // callback. A null list or no matching entry only hides the loading
                            // indicator and leaves servicePhone unchanged.
                            for (DataIndexResponseParam data : resp.getList() ) {
                                if (TextUtils.equals(data.getCode(),"SERVICE_PHONE"      )) {
                                    servicePhone = data.getVal();
                                    // An empty value is stored back into servicePhone, so the next tap
                                    // fetches again.
                                    if (StringUtils.isEmpty(servicePhone)) {
                                        showToast(getString(R.string.NoCustomerServicePhone));
                                        return;
                                    }
                                    showCallDialog();
                                    return;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String message, String errorCode) {
                        hideLoading();
                        // The server's message is shown as it is, and servicePhone keeps its
                        // earlier value, so the next tap tries the fetch again.
                        showToast (message);
                    }
                });
    }

}
