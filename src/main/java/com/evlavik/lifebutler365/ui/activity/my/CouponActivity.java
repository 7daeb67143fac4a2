/*
 * Lists coupons for a category and, when opened for picking, returns the chosen coupon's amount
 * and id. The category, the amount being paid and a type flag arrive as extras; a type of "0"
 * makes the list display-only. requestCoupons appends the server list to coupons, which the
 * adapter draws from, so a refresh must clear that list first. For pickable lists, the adapter's
 * colouring and the click handler apply the same test: the coupon has not yet expired and payMoney
 * reaches its fullMoney threshold.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.model.request.AppUserCheckCouponsRequestObject;
import com.evlavik.lifebutler365.model.request.AppUserCheckCouponsRequestParam;
import com.evlavik.lifebutler365.model.response.AppUserCheckCouponsResponseObject;
import com.evlavik.lifebutler365.model.response.AppUserCheckCouponsResponseParam;
import com.evlavik.lifebutler365.utils.comm.NumberFormatTool;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.view.XRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CouponActivity extends BaseActivity{
    private BaseQuickAdapter<AppUserCheckCouponsResponseParam, BaseViewHolder> mAdapter;
    @Bind(R.id.refresh_lyt)
    XRefreshLayout refreshLyt;

    @Bind(R.id.coupon_list)
    RecyclerView couponList;
    /**
     * Backing list handed to mAdapter. It is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private List<AppUserCheckCouponsResponseParam> coupons;
   private String categoryId;
    private String payMoney;
    /**
     * Only compared with "0", which turns off colouring and selection; any other value makes valid
     * coupons selectable.
     */
    private String type;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // type is later used with equals and payMoney with Double.parseDouble, so type must be
        // present and payMoney numeric for pickable lists.
        type = extras.getString("type");
        payMoney = extras.getString("payMoney");
        categoryId =   extras.getString("categoryId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_coupon;
    }



    @Override
    protected void initViewsAndEvents() {
        coupons = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<AppUserCheckCouponsResponseParam, BaseViewHolder>(R.layout.item_coupon, coupons) {
            @Override
            protected void convert(BaseViewHolder helper, AppUserCheckCouponsResponseParam item) {
                LinearLayout view = helper.getView(R.id.ll);
                TextView titileTv = helper.getView(R.id.titile_tv);
                TextView infoTv = helper.getView(R.id.info_tv);
                TextView enddateTv = helper.getView(R.id.enddate_tv);
                TextView moneyTv = helper.getView(R.id.money_tv);
                TextView fullMoneyTv = helper.getView(R.id.full_money_tv);

                titileTv.setText(StringUtils.avoidNull(item.getTitile()));
                infoTv.setText(StringUtils.avoidNull(item.getInfo()));
                enddateTv.setText(getString(R.string.Period_of_validity_to)+StringUtils.avoidNull(item.getEnddate()));
                moneyTv.setText("￥" + NumberFormatTool.numberFormat(item.getMoney().doubleValue()));
                fullMoneyTv.setText(getString(R.string.full) + NumberFormatTool.numberFormat(item.getFullMoney()) + getString(R.string.available));

                // Colours pickable lists only: red when the coupon is still valid and payMoney
                // reaches fullMoney, the content colour otherwise. Example: payMoney "100" with
                // fullMoney 80 gives red, while fullMoney 120 gives the content colour.
                if (!type.equals("0")) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date d1 = new Date(System.currentTimeMillis());
                        // Today and enddate are compared as strings, which follows date order only
                        // when enddate uses the same zero-padded yyyy-MM-dd form. A coupon ending
                        // today gives 0 and is treated as expired.
                        int result = sdf.format(d1).compareTo(item.getEnddate());
                        if (result < 0) {
                            if (Double.parseDouble(payMoney) >= (item.getFullMoney())) {
                                moneyTv.setTextColor(getResources().getColor(R.color.colorRed));

                            } else {
                                moneyTv.setTextColor(getResources().getColor(R.color.colorContent));

                            }
                        }else {
                            moneyTv.setTextColor(getResources().getColor(R.color.colorContent));

                        }

                }

            }
        };
        couponList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same test as the colouring in convert, so only coupons drawn in red return a
                // result; taps on the others do nothing.
                if (!type.equals("0")) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date d1 = new Date(System.currentTimeMillis());
                    int result = sdf.format(d1).compareTo(coupons.get(position).getEnddate());
                    if (result < 0) {
                        // A payMoney that does not parse as a number is caught here, and the tap
                        // then does nothing.
                        try {
                            if (Double.parseDouble(payMoney) >= (coupons.get(position).getFullMoney())) {
                                Intent intent = new Intent();
                                // Both values are made into strings by concatenating with an empty
                                // string, so the caller must read them with getStringExtra.
                                intent.putExtra("Money", "" + coupons.get(position).getMoney());
                                intent.putExtra("couponId", "" + coupons.get(position).getCouponId());
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first matters because requestCoupons appends; without it a refresh
                // would list every coupon twice.
                coupons.clear();
                mAdapter.notifyDataSetChanged();
                requestCoupons();
            }
        });
        couponList.setAdapter(mAdapter);
        // The first load shows the loading view, while refreshes rely on the layout's own spinner.
        showLoading();
        requestCoupons();
    }




    private void requestCoupons() {
        AppUserCheckCouponsRequestParam param = new AppUserCheckCouponsRequestParam();
        AppUserCheckCouponsRequestObject  requestObject=new AppUserCheckCouponsRequestObject();
        param.setCategoryId(categoryId);
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1093", new HttpTool.HttpCallBack<AppUserCheckCouponsResponseObject>() {
            @Override
            public void onSuccess(AppUserCheckCouponsResponseObject resp) {
                // Both callbacks stop the spinner and hide loading, since either a first load or a
                // pull-to-refresh may have started the request.
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                hideLoading();
                // A null or empty list leaves coupons as it was, which after a refresh is the
                // cleared list.
                if (resp.getList() != null && resp.getList().size() > 0) {
                    coupons.addAll(resp.getList());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                mAdapter.loadMoreFail();
                hideLoading();
                showToast(message);
            }
        });
    }


}
