/*
 * Shows a paged invoice list filtered by type, with pull-to-refresh, load-more and tap to open
 * ElectronicInvoiceDetailsActivity. initViewsAndEvents builds the adapter over record, wires the
 * listeners and fetches the first page. requestInvoiceList sends type and the current page,
 * appends the returned rows and advances page. Refresh clears record and swaps in a new PageParam,
 * so replies to older requests are ignored. setSearchKey should run before the first request,
 * since each request reads type.
 */
package com.evlavik.lifebutler365.ui.fragment.my;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseFragment;
import com.evlavik.lifebutler365.model.request.AppInvoiceListRequestObject;
import com.evlavik.lifebutler365.model.request.AppInvoiceListRequestParam;
import com.evlavik.lifebutler365.model.request.PageParam;
import com.evlavik.lifebutler365.model.response.AppInvoiceListResponseObject;
import com.evlavik.lifebutler365.model.response.AppInvoiceListResponseParam;
import com.evlavik.lifebutler365.ui.activity.my.ElectronicInvoiceDetailsActivity;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class InvoiceFragment extends BaseFragment {


    private BaseQuickAdapter<AppInvoiceListResponseParam, BaseViewHolder> mAdapter;
    private List<AppInvoiceListResponseParam> record;


    private PageParam page;
    /**
     * Filter sent with every list request and passed on to the details screen; it is null until
     * setSearchKey is called.
     */
    private String type;

    @Bind(R.id.refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.whole_list)
    RecyclerView wholeList;

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_whole_order;
    }

    @Override
    protected void initViewsAndEvents() {
        record = new ArrayList<>();
        page = new PageParam();
        // Each row shows title, service content, service master and finish date, with avoidNull
        // guarding null fields.
        mAdapter = new BaseQuickAdapter<AppInvoiceListResponseParam, BaseViewHolder>(R.layout.item_invoice, record) {
            @Override
            protected void convert(BaseViewHolder helper, AppInvoiceListResponseParam item) {
                helper.setText(R.id.title_tv, StringUtils.avoidNull(item.getTitle()));
                helper.setText(R.id.service_content_tv, StringUtils.avoidNull(item.getServiceContent()));
                helper.setText(R.id.service_master_tv, StringUtils.avoidNull(item.getServiceMaster()));
                helper.setText(R.id.finish_date_tv, StringUtils.avoidNull(item.getFinishDate()));

            }
        };
        wholeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Both values go into the bundle as Serializable, under the keys recordId and
                // type.
                bundle.putSerializable("recordId", record.get(position).getRecordId());
                bundle.putSerializable("type", type);
                go(ElectronicInvoiceDetailsActivity.class, bundle);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestInvoiceList();
            }
        }, wholeList);
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the rows at once and replaces page; the new object makes replies to
                // requests sent with the old one fail the page check.
                record.clear();
                mAdapter.notifyDataSetChanged();
                page = new PageParam();
                requestInvoiceList();
            }
        });
        wholeList.setAdapter(mAdapter);
        showLoading();
        requestInvoiceList();
    }


    /**
     * Returns type, which serves as both this search key and the list filter.
     */
    public String getSearchKey() {
        return type;
    }

    /**
     * A change takes effect on the next request, not on the rows already shown.
     */
    public void setSearchKey(String status) {
        this.type = status;
    }


    private void requestInvoiceList() {
        AppInvoiceListRequestObject requestObject = new AppInvoiceListRequestObject();
        AppInvoiceListRequestParam param = new AppInvoiceListRequestParam();
        param.setType(type);
        requestObject.setParam(param);
        requestObject.setPage(page);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1096", new HttpTool.HttpCallBack<AppInvoiceListResponseObject>() {
            @Override
            public void onSuccess(AppInvoiceListResponseObject resp) {
                // The reply is used only if the request's page is the current page object, so
                // replies to requests sent before a refresh are dropped, as long as the request
                // keeps the object it was given.
                if (requestObject.getPage() != page) {
                    return;
                }
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                hideLoading();
                // An empty or missing list leaves page unchanged, so the next load-more asks for
                // the same page again.
                if (resp.getList() != null && resp.getList().size() > 0) {
                    record.addAll(resp.getList());
                    page.setPage(page.getPage() + 1);
                    mAdapter.notifyDataSetChanged();
                }
                // Worked case: with count 8 and pages of 5, the first page leaves 5 rows and gives
                // loadMoreComplete; the second brings 8 rows and gives loadMoreEnd.
                if (record.size() >= resp.getCount()) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                // Failure leaves record and page unchanged, so retrying load-more asks for the
                // same page.
                mAdapter.loadMoreFail();
                hideLoading();
                showToast(message);
            }
        });
    }
}
