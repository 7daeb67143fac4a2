/*
 * Shows a paged, pull-to-refresh list of services filtered by city and search title. A tap sends a
 * signed-out user to login, or otherwise opens the order screen for that service.
 * initViewsAndEvents wires the listeners and loads the first page, and search() and refresh reset
 * the list and the page object. requestServiceList appends the results and updates the load-more
 * state. When the order screen returns RESULT_OK, onActivityResult finishes the hosting activity.
 */
package com.evlavik.lifebutler365.ui.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.base.BaseFragment;
import com.evlavik.lifebutler365.model.request.PageParam;
import com.evlavik.lifebutler365.model.request.ServiceListRequestObject;
import com.evlavik.lifebutler365.model.request.ServiceListRequestParam;
import com.evlavik.lifebutler365.model.response.ServiceListResponseObject;
import com.evlavik.lifebutler365.model.response.ServiceListResponseParam;
import com.evlavik.lifebutler365.ui.activity.home.ServiceOrderActivity;
import com.evlavik.lifebutler365.ui.activity.login.LoginActivity;
import com.evlavik.lifebutler365.utils.comm.GlideUtils;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索服务
 */

public class SearchServiceFragment extends BaseFragment {

    @Bind(R.id.refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.service_list)
    RecyclerView serviceList;

    private BaseQuickAdapter<ServiceListResponseParam, BaseViewHolder> mAdapter;
    private List<ServiceListResponseParam> services;
    private PageParam page;
    private String cityId;
    private String searchKey;


    @Override
    protected void getExtraArguments(Bundle arguments) {
        // A missing "cityId" key leaves cityId null, and that null is then sent as the city filter
        // of every request.
        cityId = arguments.getString("cityId");
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_search_service;
    }

    @Override
    protected void initViewsAndEvents() {
        services = new ArrayList<>();
        page = new PageParam();

        // Backed by the services list, so changing the list and calling notifyDataSetChanged is
        // what drives the rows.
        mAdapter = new BaseQuickAdapter<ServiceListResponseParam, BaseViewHolder>(R.layout.item_service, services) {
            @Override
            protected void convert(BaseViewHolder helper, ServiceListResponseParam item) {
                ImageView img = helper.getView(R.id.img);
                TextView appointmentTv = helper.getView(R.id.appointment_tv);
                // Without an image URL only the placeholder is shown; otherwise the URL loads with
                // the same placeholder as fallback.
                if (StringUtils.isEmpty(item.getImgurl())) {
                    GlideUtils.showImg(img, R.mipmap.default_img_ll);
                } else {
                    GlideUtils.showImg(img, R.mipmap.default_img_ll, item.getImgurl());
                }

                helper.setText(R.id.title_tv, StringUtils.avoidNull(item.getTitle()));
                helper.setText(R.id.content_tv, StringUtils.avoidNull(item.getInfo()));

                appointmentTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            }
        };
        serviceList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestServiceList();
            }
        }, serviceList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Signed-out users go to login with no result requested, so the tapped service is
                // not carried on to the order screen.
                if (App.getCurrentUser() == null) {
                    go(LoginActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("service", services.get(position));
                    // Request code 32 is the one onActivityResult checks to close the hosting
                    // activity once the order screen returns RESULT_OK.
                    goForResult(ServiceOrderActivity.class, bundle, 32);
                }
            }
        });

        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                services.clear();
                mAdapter.notifyDataSetChanged();
                // A new page object makes responses to requests sent with the old one fail the
                // identity check in onSuccess, so they are dropped. No showLoading is called here,
                // since the swipe spinner already shows progress.
                page = new PageParam();
                requestServiceList();
            }
        });
        serviceList.setAdapter(mAdapter);

        showLoading();
        requestServiceList();

    }

    /**
     * Callers set the key with setSearchKey first, because requestServiceList reads searchKey only
     * when it builds a request.
     */
    public void search() {
        services.clear();
        mAdapter.notifyDataSetChanged();
        page = new PageParam();
        showLoading();
        requestServiceList();
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    /**
     * Each call gets a new request object but shares the current page object, and load-more
     * requests reuse cityId and whatever searchKey holds at that moment.
     */
    private void requestServiceList() {
        ServiceListRequestParam param = new ServiceListRequestParam();
        param.setCityId(cityId);
        param.setTitle(searchKey);
        ServiceListRequestObject requestObject = new ServiceListRequestObject();
        requestObject.setParam(param);
        requestObject.setPage(page);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1083", new HttpTool.HttpCallBack<ServiceListResponseObject>() {
            @Override
            public void onSuccess(ServiceListResponseObject resp) {
                // This is a reference check, not a page-number check: two page objects holding
                // equal numbers still count as different.
                if (requestObject.getPage() != page) {
                    return;
                }
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                hideLoading();
                // A null or empty list leaves the page number as it was, so the next load-more
                // repeats the same page.
                if (resp.getList() != null && resp.getList().size() > 0) {
                    services.addAll(resp.getList());
                    page.setPage(page.getPage() + 1);
                    mAdapter.notifyDataSetChanged();
                }
                // Compares the accumulated size with the server total. With a count of 7 and a
                // first page of 7 items, 7 >= 7 ends load-more. With a count of 20 and 10 items it
                // stays enabled for the next page.
                if (services.size() >= resp.getCount()) {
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
                // The page was not advanced, so after this failure the next load-more asks for the
                // same page again.
                mAdapter.loadMoreFail();
                hideLoading();
                showToast(message);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, and request codes other than 32, leave the activity open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 32:
                    getActivity().finish();
                    break;
                default:
                    break;
            }
        }
    }
}
