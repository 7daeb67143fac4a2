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
    TextView DistributionRulesTv;
    @Bind(R.id.Application_master_tv)
    TextView ApplicationMasterTv;
    @Bind(R.id.Merchant_entry_tv)
    TextView MerchantEntryTv;
    @Bind(R.id.Recruit_partners_tv)
    TextView RecruitPartnersTv;
    @Bind(R.id.My_distribution_tv)
    TextView MyDistributionTv;
    @Bind(R.id.title_iv_right)
    ImageButton title_iv_right;
    private String Phone = "";

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_business;
    }

    @Override
    protected void initViewsAndEvents() {
        // Cached from the app's data index at setup; a missing key leaves this null, which the
        // empty check in onClick treats the same as blank.
        Phone = (String) App.getDataIndex().get("SERVICE_PHONE");
        title_iv_right.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.phone_icon_gray));
        title_iv_right.setVisibility(View.VISIBLE);
        title_iv_right.setOnClickListener(this);
    }

    /**
     * Only the six text rows are routed here; the title phone button uses the View.OnClickListener
     * implementation below.
     */
    @OnClick({R.id.Application_master_tv, R.id.Distribution_rules_tv, R.id.agency_rules_tv, R.id.My_distribution_tv, R.id.Recruit_partners_tv, R.id.Merchant_entry_tv})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.agency_rules_tv://代理商规则说明
                // The second argument selects which rules page is shown: "0" agency, "1"
                // distribution, "2" master application.
                BusinessWebViewActivity.startAdInfoActivity(getActivity(), "0", getString(R.string.Agency_rules));
                break;
            case R.id.Distribution_rules_tv://区域配送规则说明
                BusinessWebViewActivity.startAdInfoActivity(getActivity(), "1", getString(R.string.Distribution_rules));

                break;
            case R.id.Application_master_tv://申请成为师傅说明
                BusinessWebViewActivity.startAdInfoActivity(getActivity(), "2", getString(R.string.Application_master));

                break;
            case R.id.Merchant_entry_tv://商家入驻
                // Order matters: a logged-out user goes to login first; type "2" users are refused
                // before any shop state is read.
                if(App.getCurrentUser() == null){
                    go(LoginActivity.class);
                }else  if(StringUtils.avoidNull(App.getCurrentUser().getType()).equals("2")){
                    showToast(getString(R.string.You_have_already_applied_for_a_master_and_you_cant_apply_again));
                }else {
                    // No shop id yet means no application exists, so the entry page is opened to
                    // start one.
                    if (StringUtils.isEmpty(App.getCurrentUser().getShopId())) {
                        go(TenantsActivity.class);
                    } else {
                        // Shop status "0" (pending review) and "3" (disabled) stop here with a
                        // hint; any other status reopens the entry page.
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
    private void dh(){
        // Confirming the dialog only opens the dialer with the number filled in; ACTION_DIAL does
        // not place the call.
        final Dialog dialog1 = new Dialog(getActivity());
        dialog1.setTitle("温馨提示");
        dialog1.setMessage(Phone);
        dialog1.setConfirmText("呼叫");
        dialog1.setConfirmClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                        .parse("tel:" + Phone));
                // NEW_TASK lets the dialer start as its own task from this fragment's context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                dialog1.dismiss();
            }
        });
        dialog1.show();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_iv_right:
                // With no cached number, fetch it first; the dialog then opens from the success
                // callback instead of here.
                if (StringUtils.isEmpty(Phone)) {
                    requestDataIndex();
                } else {
                    dh();
                }
                break;
        }
    }


    private void requestDataIndex() {
        DataIndexRequestParam param = new DataIndexRequestParam();
        List<String> list = new ArrayList<>();
        list.add("SERVICE_PHONE");
        param.setList(list);
        DataIndexRequestObject responseObject = new DataIndexRequestObject();
        responseObject.setParam(param);
        showLoading();
        // Requests only the SERVICE_PHONE entry. On success the first matching code wins and later
        // entries are ignored.
        httpTool.post(responseObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1023",
                new HttpTool.HttpCallBack<DataIndexResponseObject>() {

                    @Override
                    public void onSuccess(DataIndexResponseObject resp) {
                        hideLoading();
                        // A null list, or one with no SERVICE_PHONE code, just hides the loading
                        // view with no message and no dialog.
                        if (resp.getList() != null) {
                            for (DataIndexResponseParam data : resp.getList() ) {
                                if (TextUtils.equals(data.getCode(),"SERVICE_PHONE"      )) {
                                    Phone = data.getVal();
                                    // An empty value is stored back into Phone, so the next tap
                                    // fetches again.
                                    if (StringUtils.isEmpty(Phone)) {
                                        showToast(getString(R.string.NoCustomerServicePhone));
                                        return;
                                    }
                                    dh();
                                    return;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String message, String errorCode) {
                        hideLoading();
                        showToast (message);
                    }
                });
    }

}
