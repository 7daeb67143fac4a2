/*
 * Lists the services of one category in one city, loaded page by page with pull-to-refresh and
 * load-more, and opens an order screen for the tapped service. The category and city arrive as
 * extras and go into every request. page is the cursor that each successful non-empty response
 * advances. A refresh clears the list and replaces page with a new object, and responses that
 * still carry an older page object are dropped. Tapping a service needs a signed-in user,
 * otherwise the login screen opens. An OK result from the order screen closes this list.
 */
package com.evlavik.lifebutler365.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.model.request.PageParam;
import com.evlavik.lifebutler365.model.request.ServiceListRequestObject;
import com.evlavik.lifebutler365.model.request.ServiceListRequestParam;
import com.evlavik.lifebutler365.model.response.ServiceListResponseObject;
import com.evlavik.lifebutler365.model.response.ServiceListResponseParam;
import com.evlavik.lifebutler365.model.response.SystemClassResponseParam;
import com.evlavik.lifebutler365.ui.activity.login.LoginActivity;
import com.evlavik.lifebutler365.utils.comm.GlideUtils;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ServiceListActivity extends BaseActivity {

    @Bind(R.id.refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.service_list)
    RecyclerView serviceList;

    private List<ServiceListResponseParam> services;
    private BaseQuickAdapter<ServiceListResponseParam, BaseViewHolder> mAdapter;
    /**
     * Read from the "classType" extra and dereferenced in initViewsAndEvents and in every request,
     * so the launcher must supply it.
     */
    private SystemClassResponseParam classInfo;
    /**
     * The paging cursor sent with each request. Refresh replaces it with a new object rather than
     * resetting it, so callbacks from before the refresh can be recognised by identity.
     */
    private PageParam page;
    private String cityId;

    @Override
    protected void getBundleExtras(Bundle extras) {
        classInfo = (SystemClassResponseParam) extras.getSerializable("classType");
        cityId = extras.getString("cityId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_service_list;
    }

    @Override
    protected void initViewsAndEvents() {
        setCustomTitle(classInfo.getName());
        services=new ArrayList<>();
        page=new PageParam();
        mAdapter = new BaseQuickAdapter<ServiceListResponseParam, BaseViewHolder>(R.layout.item_service, services) {
            @Override
            protected void convert(BaseViewHolder helper, ServiceListResponseParam item) {
                ImageView img = (ImageView) helper.getView(R.id.img);
                // An item with an image URL passes it to GlideUtils together with the default
                // image; an item without one shows only the default.
                if (StringUtils.isEmpty(item.getImgurl())) {
                    GlideUtils.showImg(img, R.mipmap.default_img_ll);
                } else {
                    GlideUtils.showImg(img, R.mipmap.default_img_ll, item.getImgurl());

                }
                helper.setText(R.id.title_tv, StringUtils.avoidNull(item.getTitle()));
                helper.setText(R.id.content_tv, StringUtils.avoidNull(item.getInfo()));
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null current user leads to the login screen, so the order screen opens only
                // for a signed-in user.
                if(App.getCurrentUser()==null){
                    go(LoginActivity.class);
                }else {
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("service", services.get(position));
                    // Request code 32 is matched in onActivityResult, where an OK result finishes
                    // this list as well.
                    goForResult(ServiceOrderActivity.class,bundle,32);

                }

            }
        });
        serviceList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more reuses the same request with the current page, which the last
                // non-empty success already advanced.
                requestServiceList();
            }
        }, serviceList);
        //设置刷新控件
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh empties the rows and swaps in a new PageParam before fetching, so the
                // request starts again from a fresh cursor.
                services.clear();
                mAdapter.notifyDataSetChanged();
                page=new PageParam();
                requestServiceList();
            }
        });
        serviceList.setAdapter(mAdapter);
        showLoading();
        requestServiceList();


    }

    private void requestServiceList() {
        ServiceListRequestParam param = new ServiceListRequestParam();
        param.setCateId(classInfo.getCateId());
        param.setCityId(cityId);
        ServiceListRequestObject requestObject = new ServiceListRequestObject();
        requestObject.setParam(param);
        requestObject.setPage(page);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1083", new HttpTool.HttpCallBack<ServiceListResponseObject>() {
            @Override
            public void onSuccess(ServiceListResponseObject resp) {
                // Compares the request's page with the current field by identity. A load-more
                // still in flight when the user pulls to refresh no longer matches, so its rows
                // don't mix into the new list.
                if (requestObject.getPage() != page) {
                    return;
                }
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                hideLoading();
                if (resp.getList() != null && resp.getList().size() > 0) {
                    services.addAll(resp.getList());
                    // The cursor only advances when rows arrive, so an empty response leaves it
                    // where it was.
                    page.setPage(page.getPage() + 1);
                    mAdapter.notifyDataSetChanged();
                }
                // Compares the loaded total with the server's count. With a count of 25 and 25
                // rows loaded, load-more is ended; with 20 rows it is only marked complete, so the
                // next scroll asks again.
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
                // Marks the load-more attempt as failed. The cursor is unchanged, so the next
                // attempt asks for the same page.
                mAdapter.loadMoreFail();
                hideLoading();
                showToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the order screen closes this list; cancelling returns to it.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 32:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }
}
