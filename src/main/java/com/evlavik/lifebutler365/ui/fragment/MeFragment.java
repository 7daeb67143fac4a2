/*
 * Shows the signed-in user's profile page: avatar, display name, member level, and entries that
 * open account, order, coupon, invoice, shop, address, review, support and settings screens.
 * onResume draws everything from App.getCurrentUser() and caches that user in userModel. onClick
 * then uses the cached user to send logged-out taps to the login screen. Pull-to-refresh fetches
 * fresh member data, stores it app-wide and redraws through onResume. The support phone number
 * comes from the app's data index, or from a one-key request when it is not known yet.
 */
package com.evlavik.lifebutler365.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.base.BaseFragment;
import com.evlavik.lifebutler365.base.SaveUserTool;
import com.evlavik.lifebutler365.model.request.BaseRequestObject;
import com.evlavik.lifebutler365.model.request.DataIndexRequestObject;
import com.evlavik.lifebutler365.model.request.DataIndexRequestParam;
import com.evlavik.lifebutler365.model.response.DataIndexResponseObject;
import com.evlavik.lifebutler365.model.response.DataIndexResponseParam;
import com.evlavik.lifebutler365.model.response.MemberResponseObject;
import com.evlavik.lifebutler365.model.response.UserModel;
import com.evlavik.lifebutler365.ui.activity.home.ServiceAddressActivity;
import com.evlavik.lifebutler365.ui.activity.login.LoginActivity;
import com.evlavik.lifebutler365.ui.activity.my.CouponActivity;
import com.evlavik.lifebutler365.ui.activity.my.MemberCenterActivity;
import com.evlavik.lifebutler365.ui.activity.my.MyAccountActivity;
import com.evlavik.lifebutler365.ui.activity.my.MyCommentsActivity;
import com.evlavik.lifebutler365.ui.activity.my.MyInvoiceActivity;
import com.evlavik.lifebutler365.ui.activity.my.OrderListActivity;
import com.evlavik.lifebutler365.ui.activity.my.PersonalInformationActivity;
import com.evlavik.lifebutler365.ui.activity.my.SettingsActivity;
import com.evlavik.lifebutler365.ui.activity.my.ShopManagementActivity;
import com.evlavik.lifebutler365.utils.comm.GlideUtils;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.view.Dialog;
import com.evlavik.lifebutler365.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的  页面
 */
public class MeFragment extends BaseFragment {

    /**
     * Each bound field is filled by the view binder before initViewsAndEvents runs and nulled
     * again on unbind.
     */
    @Bind(R.id.head_portrait_ll)
    LinearLayout headPortraitLL;//头像、昵称--每行条目
    @Bind(R.id.head_portrait_iv)
    ImageView headPortraitIv;//头像
    @Bind(R.id.name_tv)
    TextView nameTv;//昵称
    @Bind(R.id.member_type_tv)
    TextView memberTypeTv;//会员类型
    @Bind(R.id.upgrade_tv)
    TextView upgradeTv;//升级
    @Bind(R.id.my_account_tv)
    TextView myAccountTv;//我的账户
    @Bind(R.id.my_gift_voucher_tv)
    TextView myGiftVoucherTv;//我的礼品券
    @Bind(R.id.my_order_tv)
    TextView myOrderTv;//我的订单
    @Bind(R.id.my_invoice_tv)
    TextView myInvoiceTv;//我的发票
    @Bind(R.id.shop_management_tv)
    TextView shopManagementTv;//店铺管理
    @Bind(R.id.service_address_tv)
    TextView serviceAddressTv;//服务地址
    @Bind(R.id.my_evaluation_tv)
    TextView myEvaluationTv;//我的评价
    @Bind(R.id.contact_customer_service_tv)
    TextView contactCustomerServiceTv;//联系客服
    @Bind(R.id.more_settings_tv)
    TextView moreSettingsTv;//更多设置
    /**
     * A swipe-to-refresh container whose spinner is stopped by the refresh listener or by the
     * member-info callbacks.
     */
    @Bind(R.id.refresh_lyt)
    XRefreshLayout refreshLyt;
    /**
     * A snapshot of App.getCurrentUser(), taken in onResume and on refresh. onClick tests this
     * copy, so a login that happens elsewhere counts only after the next onResume.
     */
    private UserModel userModel;
    /**
     * Filled once from the app data index in initViewsAndEvents, or later from requestDataIndex.
     * onClick checks it with StringUtils.isEmpty to choose between fetching the number and showing
     * the dial dialog.
     */
    private String servicePhone = "";
    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initViewsAndEvents() {
        // If the cached index has no usable value, the contact entry fetches the number on demand.
        servicePhone = App.getDataIndex().get("SERVICE_PHONE");
        // A logged-out user has no member data to fetch, so the spinner is just stopped. Otherwise
        // it keeps spinning until a callback in requestMemberInfo stops it.
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                userModel = App.getCurrentUser();
                if (userModel == null) {
                    // The isRefreshing check avoids calling setRefreshing(false) on a spinner that
                    // is not showing.
                    if (refreshLyt.isRefreshing()) {
                        refreshLyt.setRefreshing(false);
                    }
                } else {
                    requestMemberInfo();
                }
            }
        });

    }

    /**
     * Posts an empty base request to the member-info endpoint. On success it stops the spinner,
     * saves the returned user with SaveUserTool, makes it the app's current user, and redraws by
     * calling onResume.
     */
    private void requestMemberInfo() {
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10/lifekeeper365_interface/api?c=1011", new HttpTool.HttpCallBack<MemberResponseObject>() {
            @Override
            public void onSuccess(MemberResponseObject resp) {
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                //保存最新的用户信息
                SaveUserTool.saveObject(resp.getResponse());
                App.setUser(resp.getResponse());
                // This must come after App.setUser, because onResume reads App.getCurrentUser();
                // called earlier it would redraw the old user.
                onResume();
            }

            @Override
            public void onError(String message, String errorCode) {
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        userModel = App.getCurrentUser();
        if (userModel == null) {
            nameTv.setText(getString(R.string.Please_log_in_first));
            memberTypeTv.setText("");
            upgradeTv.setVisibility(View.GONE);
            shopManagementTv.setVisibility(View.GONE);
            GlideUtils.circleImg(headPortraitIv, R.mipmap.head);
        } else {
            // With no image URL only the default avatar is used; otherwise the URL is passed along
            // with the default image.
            if (StringUtils.isEmpty(userModel.getImgUrl())) {
                GlideUtils.circleImg(headPortraitIv, R.mipmap.head);
            } else {
                GlideUtils.circleImg(headPortraitIv, R.mipmap.head,userModel.getImgUrl());
            }
            // Name fallback order is nickname, then phone, then an empty string. For example, a
            // nickname that avoidNull turns into "" with phone "x" shows "x".
            if (StringUtils.avoidNull(userModel.getNickName()).equals("")) {
                if (StringUtils.avoidNull(userModel.getPhone()).equals("")) {
                    nameTv.setText("");
                } else {
                    nameTv.setText(userModel.getPhone());
                }
            } else {
                nameTv.setText(StringUtils.avoidNull(userModel.getNickName()));
            }
            // Level "0" shows the ordinary-member label and the upgrade entry. Any other level,
            // such as "1" or an empty string, shows the CK member label and hides the upgrade
            // entry.
            if (StringUtils.avoidNull(App.getCurrentUser().getLevel()).equals("0")) {
                //普通会员
                memberTypeTv.setText(getString(R.string.OrdinaryMember));
                upgradeTv.setVisibility(View.VISIBLE);
            } else {
                //CK会员
                memberTypeTv.setText(getString(R.string.CK_vip));
                upgradeTv.setVisibility(View.GONE);
            }
            // The shop management entry is visible only when shopStatus is exactly "1".
            if(StringUtils.avoidNull(App.getCurrentUser().getShopStatus()).equals("1")){
                shopManagementTv.setVisibility(View.VISIBLE);
            }else{
                shopManagementTv.setVisibility(View.GONE);
            }
        }


    }

    /**
     * The ids listed here match the eleven views that the binder wires to this method.
     */
    @OnClick({R.id.head_portrait_ll, R.id.upgrade_tv, R.id.my_account_tv, R.id.my_gift_voucher_tv,
            R.id.my_order_tv, R.id.my_invoice_tv, R.id.shop_management_tv, R.id.service_address_tv, R.id.my_evaluation_tv,
            R.id.contact_customer_service_tv, R.id.more_settings_tv})
    void onClick(View view) {
        // Every entry except contact customer service and more settings needs a cached user.
        // Without one it opens LoginActivity instead of the target screen.
        switch (view.getId()) {
            case R.id.head_portrait_ll://个人信息。头像、昵称处
                if (userModel == null) {
                    go(LoginActivity.class);
                } else {
                    go(PersonalInformationActivity.class);
                }
                break;
            case R.id.upgrade_tv://升级
                if (userModel == null) {
                    go(LoginActivity.class);
                } else {
                    go(MemberCenterActivity.class);
                }
                break;
            case R.id.my_account_tv:
                if (userModel == null) {
                    go(LoginActivity.class);
                } else {
                    go(MyAccountActivity.class);
                }
                break;
            case R.id.my_gift_voucher_tv:
                if (userModel == null) {
                    go(LoginActivity.class);
                } else {
                    // The coupon screen receives "type" = "0" as a Serializable extra. Its meaning
                    // is defined by CouponActivity.
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("type","0");
                    go(CouponActivity.class,bundle);
                }
                break;
            case R.id.my_order_tv:
                if (userModel == null) {
                    go(LoginActivity.class);
                } else {
                    go(OrderListActivity.class);
                }
                break;
            case R.id.my_invoice_tv:
                if (userModel == null) {
                    go(LoginActivity.class);
                } else {
                    go(MyInvoiceActivity.class);
                }
                break;
            case R.id.shop_management_tv:
                if (userModel == null) {
                    go(LoginActivity.class);
                } else {
                    go(ShopManagementActivity.class);
                }
                break;
            case R.id.service_address_tv:
                if (userModel == null) {
                    go(LoginActivity.class);
                } else {
                    go(ServiceAddressActivity.class);
                }
                break;
            case R.id.my_evaluation_tv:
                if (userModel == null) {
                    go(LoginActivity.class);
                } else {
                    go(MyCommentsActivity.class);
                }
                break;
            case R.id.contact_customer_service_tv:
                // Contacting support needs no login. If the number is not known yet, it is fetched
                // first and the dial dialog opens from the response.
                if (StringUtils.isEmpty(servicePhone)){
                    requestDataIndex();
                }else{
                    callCustomerService();
                }

                break;
            case R.id.more_settings_tv:
                // Settings open whether or not a user is logged in.
                go(SettingsActivity.class);
                break;
        }
    }


    /**
     * Shows a confirmation dialog with the support number. Confirming builds an ACTION_DIAL intent
     * with a "tel:" URI, which opens the dialer with the number filled in rather than placing the
     * call. The dialog is then dismissed.
     */
    private void callCustomerService() {
        final Dialog phoneDialog = new Dialog(getActivity());
        phoneDialog.setTitle("温馨提示");
        phoneDialog.setMessage(servicePhone);
        phoneDialog.setConfirmText("呼叫");
        phoneDialog.setConfirmClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + servicePhone));
                // FLAG_ACTIVITY_NEW_TASK starts the dialer as a separate task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                phoneDialog.dismiss();
            }
        });
        phoneDialog.show();
    }

    /**
     * Requests only the SERVICE_PHONE key from the data index, with a loading indicator shown for
     * the duration.
     */
    private void requestDataIndex() {
        DataIndexRequestParam param=new DataIndexRequestParam();
        List<String> list=new ArrayList<>();
        list.add("SERVICE_PHONE");
        param.setList(list);
        DataIndexRequestObject requestObject=new DataIndexRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1023", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                hideLoading();
                // The first entry whose code is SERVICE_PHONE decides the outcome: an empty value
                // shows a toast, any other value opens the dial dialog. If the list is null or has
                // no such entry, nothing beyond hiding the loader happens, and servicePhone keeps
                // its empty value, so the next tap asks again.
                List<DataIndexResponseParam> list=resp.getList();
                if(list!=null){
                    for (DataIndexResponseParam model:list) {
                        // TextUtils.equals is used because it accepts a null code without
                        // throwing.
                        if(TextUtils.equals(model.getCode(),"SERVICE_PHONE")){
                            servicePhone=model.getVal();
                            if(StringUtils.isEmpty(servicePhone)){
                                showToast(getString(R.string.NoCustomerServicePhone));
                            }else{
                                callCustomerService();
                            }
                            // Returns after the first matching entry, so any later duplicates are
                            // ignored.
                            return;
                        }
                    }
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                // The loader is hidden before the toast so that a failed request does not leave it
                // on screen.
                hideLoading();
                showToast(message);
            }
        });
    }

}
