/*
 * Shows the owner's service orders in a paged, pull-to-refresh list, optionally filtered by a
 * status key set from outside, and lets each row act on its order. requestOrderList posts the
 * current filter and PageParam. On success it appends rows to the shared record list and advances
 * the page number. Every reload path first clears record, notifies the adapter and swaps in a
 * fresh PageParam. Row buttons either confirm and post a status change, whose success reloads
 * through search, or open the payment, invoice or evaluation screen for a result. An OK result
 * carrying a success extra also triggers a reload.
 */
package com.evlavik.lifebutler365.ui.fragment.my;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseFragment;
import com.evlavik.lifebutler365.model.request.AppEditOrderStatusRequestObject;
import com.evlavik.lifebutler365.model.request.AppEditOrderStatusRequestParam;
import com.evlavik.lifebutler365.model.request.AppOwnerOrderListRequestObject;
import com.evlavik.lifebutler365.model.request.AppOwnerOrderListRequestParam;
import com.evlavik.lifebutler365.model.request.PageParam;
import com.evlavik.lifebutler365.model.response.AppOwnerOrderListResponseObject;
import com.evlavik.lifebutler365.model.response.AppOwnerOrderListResponseParam;
import com.evlavik.lifebutler365.model.response.BaseResponseObject;
import com.evlavik.lifebutler365.ui.activity.my.EvaluateActivity;
import com.evlavik.lifebutler365.ui.activity.my.InvoicesActivity;
import com.evlavik.lifebutler365.ui.activity.my.OrderDetailsActivity;
import com.evlavik.lifebutler365.ui.activity.my.PayOrderActivity;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.view.Dialog;
import com.evlavik.lifebutler365.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class WholeOrderFragment extends BaseFragment {
    @Bind(R.id.refresh_lyt)
    XRefreshLayout refreshLyt;
    /**
     * Filter sent as the status of every list request; it stays null until setSearchKey is called.
     */
    private String status;
    /**
     * Backing list shared with the adapter; it is cleared and filled in place, never replaced, so
     * the adapter and the item click handler always index the same rows.
     */
    private List<AppOwnerOrderListResponseParam> record;
    private BaseQuickAdapter<AppOwnerOrderListResponseParam, BaseViewHolder> mAdapter;
    /**
     * Paging state for the next request. It is replaced with a new instance on each reload, and
     * onSuccess compares against this object's identity to drop responses that belong to an older
     * load.
     */
    private PageParam page;
    @Bind(R.id.whole_list)
    RecyclerView wholeList;

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_whole_order;
    }

    /**
     * Builds the adapter over record, then wires load-more, row clicks and pull-to-refresh. Last,
     * it shows the loading view and fetches the first page with whatever status is set at this
     * moment.
     */
    @Override
    protected void initViewsAndEvents() {
        record = new ArrayList<>();
        page = new PageParam();
        mAdapter = new BaseQuickAdapter<AppOwnerOrderListResponseParam, BaseViewHolder>(R.layout.item_whole_order, record) {
            @Override
            protected void convert(BaseViewHolder helper, final AppOwnerOrderListResponseParam item) {
                helper.setText(R.id.order_id_tv, getString(R.string.Order_number_layout) + StringUtils.avoidNull(item.getOrderId()));
                helper.setText(R.id.service_name_tv, StringUtils.avoidNull(item.getServiceName()));
                helper.setText(R.id.address_tv, StringUtils.avoidNull(item.getAddress()));
                helper.setText(R.id.service_date_tv, StringUtils.avoidNull(item.getServiceDate()));
                TextView titleTv = helper.getView(R.id.title_tv);
                LinearLayout statusMoneyLL = helper.getView(R.id.pay_status_ll);
                TextView payMoneyTv = helper.getView(R.id.pay_money_tv);
                TextView payStatusTv0 = helper.getView(R.id.pay_status_tv0);
                TextView payStatusTv1 = helper.getView(R.id.pay_status_tv1);
                TextView payStatusTv2 = helper.getView(R.id.pay_status_tv2);
                // Row holders are recycled, so every optional view is hidden before the status
                // branch runs. Otherwise buttons left visible by a previously bound order would
                // stay on a row whose status sets nothing, such as a status outside 0 to 4.
                statusMoneyLL.setVisibility(View.GONE);
                payMoneyTv.setVisibility(View.GONE);
                payStatusTv0.setVisibility(View.GONE);
                payStatusTv1.setVisibility(View.GONE);
                payStatusTv2.setVisibility(View.GONE);
                // Each branch picks the title and which of the three buttons show; cancelling from
                // a pending order posts status 2 through confirmStatusChange.
                if (item.getStatus().equals("0")) {//待接单
                    titleTv.setText(getString(R.string.Pending_order));
                    statusMoneyLL.setVisibility(View.VISIBLE);
                    payMoneyTv.setVisibility(View.GONE);
                    payStatusTv0.setVisibility(View.GONE);
                    payStatusTv1.setVisibility(View.GONE);
                    payStatusTv2.setVisibility(View.VISIBLE);
                    payStatusTv2.setBackgroundResource(R.drawable.bg_corner_main);
                    payStatusTv2.setText(getString(R.string.Cancellation_of_order));
                    payStatusTv2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmStatusChange(item.getOrderId(), "2", getString(R.string.Whether_to_cancel_the_order_or_not));
                        }
                    });
                } else if (item.getStatus().equals("1")) {//进行中
                    // An order in progress offers cancel and change master; both go through the
                    // confirm dialog and post status 2 and 1 respectively.
                    titleTv.setText(getString(R.string.To_be_completed));
                    statusMoneyLL.setVisibility(View.VISIBLE);
                    payMoneyTv.setVisibility(View.GONE);
                    payStatusTv0.setVisibility(View.VISIBLE);
                    payStatusTv1.setVisibility(View.VISIBLE);
                    payStatusTv2.setVisibility(View.VISIBLE);
                    payStatusTv0.setText(getString(R.string.Cancellation_of_order));
                    payStatusTv1.setText(getString(R.string.Change_the_master));
                    payStatusTv2.setText(getString(R.string.Immediate_payment));
                    payStatusTv0.setBackgroundResource(R.drawable.bg_corner_white_main);
                    payStatusTv1.setBackgroundResource(R.drawable.bg_corner_white_main);
                    payStatusTv2.setBackgroundResource(R.drawable.bg_corner_qianse);
                    payStatusTv0.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmStatusChange(item.getOrderId(), "2", getString(R.string.Whether_to_cancel_the_order_or_not));
                        }
                    });
                    // Changing the master posts status 1 for this order, distinct from the 2 used
                    // for cancelling.
                    payStatusTv1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmStatusChange(item.getOrderId(), "1", getString(R.string.Do_you_change_the_master));
                        }
                    });
                    payStatusTv2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                } else if (item.getStatus().equals("2")){//待支付
                    titleTv.setText(getString(R.string.To_be_completed));
                    statusMoneyLL.setVisibility(View.VISIBLE);
                    payMoneyTv.setVisibility(View.VISIBLE);
                    payStatusTv0.setVisibility(View.GONE);
                    payStatusTv1.setVisibility(View.GONE);
                    payStatusTv2.setVisibility(View.VISIBLE);
                    payStatusTv2.setText(getString(R.string.Immediate_payment));
                    payStatusTv2.setBackgroundResource(R.drawable.bg_corner_main);
                    // Payment opens PayOrderActivity under request code 16, passing the amount and
                    // service id as strings; onActivityResult reloads the list if it returns OK
                    // with a success extra.
                    payStatusTv2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderId", item.getOrderId());
                            bundle.putSerializable("payMoney", item.getPayMoney() + "");
                            bundle.putSerializable("categoryId", item.getServiceId() + "");
                            goForResult(PayOrderActivity.class, bundle, 16);
                        }
                    });
                    // The red span covers the amount part of the text. For example, with payMoney
                    // 50, clickTxt is "￥50", 3 chars long, so sp is where that text first occurs
                    // (normally right after the label) and len is sp + 3.
                    String content = getString(R.string.Amount_payable) + "￥" + item.getPayMoney();
                    String clickTxt = "￥" + item.getPayMoney();
                    SpannableStringBuilder spannable = new SpannableStringBuilder(content);
                    // indexOf returns the first occurrence, so the span starts there even if the
                    // same text also appeared earlier in the label.
                    int sp = content.indexOf(clickTxt);
                    int len = sp + clickTxt.length();
                    spannable.setSpan(new ForegroundColorSpan(Color.RED), sp, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    payMoneyTv.setText(spannable);
                } else if (item.getStatus().equals("3")){//已取消
                    titleTv.setText(getString(R.string.hasCancel));
                    statusMoneyLL.setVisibility(View.GONE);
                    payMoneyTv.setVisibility(View.GONE);
                    payStatusTv0.setVisibility(View.GONE);
                    payStatusTv1.setVisibility(View.GONE);
                    payStatusTv2.setVisibility(View.GONE);
                } else if (item.getStatus().equals("4")){//已完成
                    titleTv.setText(getString(R.string.Completed));
                    statusMoneyLL.setVisibility(View.VISIBLE);
                    payMoneyTv.setVisibility(View.GONE);
                    payStatusTv0.setVisibility(View.GONE);
                    payStatusTv1.setVisibility(View.GONE);
                    payStatusTv2.setVisibility(View.GONE);
                    // Texts and backgrounds are set while both buttons are still hidden, and the
                    // isBilled and isComment checks below then reveal only the actions not yet
                    // done. For example, isBilled "1" with isComment "0" shows only the evaluation
                    // button.
                    payStatusTv1.setText(getString(R.string.Ask_for_invoices));
                    payStatusTv2.setText(getString(R.string.Immediate_evaluation));
                    payStatusTv1.setBackgroundResource(R.drawable.bg_corner_white_main);
                    payStatusTv2.setBackgroundResource(R.drawable.bg_corner_main);
                    if (item.getIsBilled().equals("0")){//0未申请;1已申请
                        payStatusTv1.setVisibility(View.VISIBLE);
                    }else {
                        payStatusTv1.setVisibility(View.GONE);
                    }
                    if (item.getIsComment().equals("0")){//0 未评论;1已评论
                        payStatusTv2.setVisibility(View.VISIBLE);
                    }else {
                        payStatusTv2.setVisibility(View.GONE);
                    }
                    // Invoices use request code 48 and evaluation uses 32; both results come back
                    // through onActivityResult.
                    payStatusTv1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderId", item.getOrderId());
                            bundle.putSerializable("postFee",item.getPostFee()+"");
                            bundle.putSerializable("point",item.getPoint()+"");
                            bundle.putSerializable("taxPrice",item.getTaxPrice()+"");
                            bundle.putSerializable("money",item.getOrderMoney()+"");
                            goForResult(InvoicesActivity.class, bundle,48);
                        }
                    });
                    payStatusTv2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderId", item.getOrderId());
                            bundle.putSerializable("masterId", item.getMasterId());
                            bundle.putSerializable("finishDate", item.getFinishDate());
                            goForResult(EvaluateActivity.class,bundle,32);
                        }
                    });
                }
            }
        };
        // Load-more calls requestOrderList with the current page object, so it fetches whatever
        // page number the last successful response advanced to.
        wholeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestOrderList();
            }
        }, wholeList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes record directly, which holds because the adapter was built
                // on this same list instance.
                Bundle bundle = new Bundle();
                bundle.putString("orderId", record.get(position).getOrderId());
                go(OrderDetailsActivity.class,bundle);
            }
        });
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing and notifying before the request stops the adapter showing stale rows.
                // The new PageParam restarts paging and makes any response still in flight fail
                // the identity check in onSuccess.
                record.clear();
                mAdapter.notifyDataSetChanged();
                page = new PageParam();
                requestOrderList();
            }
        });
        wholeList.setAdapter(mAdapter);
        // showLoading is paired with hideLoading in both request callbacks.
        showLoading();
        requestOrderList();
    }

    /**
     * Same reset as pull-to-refresh but with the loading view shown; it runs after a status edit
     * succeeds so the edited row shows its new state.
     */
    private void search() {
        record.clear();
        mAdapter.notifyDataSetChanged();
        page = new PageParam();
        showLoading();
        requestOrderList();
    }

    /**
     * Reading or changing the key does not reload anything; only the next call to requestOrderList
     * picks up a new value.
     */
    public String getSearchKey() {
        return this.status;
    }

    public void setSearchKey(String key) {
        this.status = key;
    }

    /**
     * Builds a request from the current status and page, then posts it. The callbacks update
     * record, the page number and the adapter's load-more state, and they stop the refresh spinner
     * and loading view.
     */
    private void requestOrderList() {
        AppOwnerOrderListRequestParam param = new AppOwnerOrderListRequestParam();
        param.setStatus(status);
        AppOwnerOrderListRequestObject requestObject = new AppOwnerOrderListRequestObject();
        requestObject.setParam(param);
        requestObject.setPage(page);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1094", new HttpTool.HttpCallBack<AppOwnerOrderListResponseObject>() {

            @Override
            public void onSuccess(AppOwnerOrderListResponseObject resp) {
                // page is reassigned on every reload, so a response whose request carried an older
                // PageParam is ignored here. This keeps rows from a cancelled load from being
                // appended to the fresh list.
                if (requestObject.getPage() != page) {
                    return;
                }
                if (refreshLyt.isRefreshing()) refreshLyt.setRefreshing(false);
                hideLoading();
                // A null or empty list leaves record and the page number unchanged, so the next
                // load-more asks for the same page again.
                if (resp.getList() != null && resp.getList().size() > 0) {
                    record.addAll(resp.getList());
                    page.setPage(page.getPage() + 1);
                    mAdapter.notifyDataSetChanged();
                }
                // For example, with a count of 25, 20 loaded rows keep load-more enabled, while 25
                // loaded rows end it. An empty response with count 0 also ends it, since 0 >= 0.
                if (record.size() >= resp.getCount()) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                // On failure the page number does not advance, and loadMoreFail leaves the adapter
                // able to retry the same page.
                if (refreshLyt.isRefreshing()) refreshLyt.setRefreshing(false);
                mAdapter.loadMoreFail();
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * Asks the user before posting a status change. Nothing is sent if the dialog is dismissed any
     * other way than through the confirm button.
     */
    private void confirmStatusChange(final String orderId, final String status, String message) {
        final Dialog confirmDialog = new Dialog(getActivity());
        confirmDialog.setTitle("温馨提示");
        confirmDialog.setMessage(message);
        confirmDialog.setConfirmText(getString(R.string.sure));
        confirmDialog.setConfirmClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is closed before the loading view appears, so the two are not shown
                // together while edit runs.
                confirmDialog.dismiss();
                showLoading();
                edit(orderId, status);
            }
        });
        confirmDialog.show();
    }

    /**
     * Posts the order id with the target status. The loading view shown by the dialog handler is
     * hidden either by search's list request callbacks after success or by this onError.
     */
    private void edit(String orderId, String status) {
        AppEditOrderStatusRequestParam param = new AppEditOrderStatusRequestParam();
        param.setStatus(status);
        param.setOrderId(orderId);
        AppEditOrderStatusRequestObject requestObject = new AppEditOrderStatusRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1095", new HttpTool.HttpCallBack<BaseResponseObject>() {

            @Override
            public void onSuccess(BaseResponseObject resp) {
                // search restarts from a fresh PageParam, so the whole list is fetched again
                // instead of patching the single edited row.
                search();
            }

            @Override
            public void onError(String message, String errorCode) {
                if (refreshLyt.isRefreshing()) refreshLyt.setRefreshing(false);
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * Each screen opened with goForResult reports back here, and a confirmed success triggers the
     * same reset and reload as pull-to-refresh, without the loading view.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {//通过onActivityResult方法实现刷新列表
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as the user backing out, leaves the list as it is.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                // Codes 16, 32 and 48 are the ones passed to goForResult for payment, evaluation
                // and invoices; all three branches reload only when the "success" extra equals
                // "success".
                case 16:
                    if (data.getStringExtra("success").equals("success")) {
                        record.clear();
                        mAdapter.notifyDataSetChanged();
                        page = new PageParam();
                        requestOrderList();
                    }
                    break;
                case 32:
                    if (data.getStringExtra("success").equals("success")) {
                        record.clear();
                        mAdapter.notifyDataSetChanged();
                        page = new PageParam();
                        requestOrderList();
                    }
                    break;
                case 48:
                    if (data.getStringExtra("success").equals("success")) {
                        record.clear();
                        mAdapter.notifyDataSetChanged();
                        page = new PageParam();
                        requestOrderList();
                    }
                    break;
            }
        }
    }
}
