/*
 * Loads a paged list of shops near the device, each row showing image, name, category, address and
 * distance, with a navigation link and a tap that opens the shop details. The first load, a
 * pull-to-refresh and search() all clear the rows, put in a new PageParam, then wait for a
 * location fix whose callback stores the coordinates and calls requestStoreList. Scrolling to the
 * end calls requestStoreList directly with the stored coordinates and current page. A success
 * reply is used only if the page object it was sent with is still the field's object, which is why
 * resets must replace the page object instead of changing it. The navigation link tries one
 * installed map app, then a second one, and otherwise opens the in-app route screen.
 */
package com.evlavik.lifebutler365.ui.fragment.found;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseFragment;
import com.evlavik.lifebutler365.model.request.PageParam;
import com.evlavik.lifebutler365.model.request.StoreListRequestObject;
import com.evlavik.lifebutler365.model.request.StoreListRequestParam;
import com.evlavik.lifebutler365.model.response.StoreListResponseObject;
import com.evlavik.lifebutler365.model.response.StoreListResponseParam;
import com.evlavik.lifebutler365.ui.activity.found.BaiduRoteActivity;
import com.evlavik.lifebutler365.ui.activity.found.ShopDetailsActivity;
import com.evlavik.lifebutler365.utils.baidu.BaiduLocationTool;
import com.evlavik.lifebutler365.utils.comm.CommUtils;
import com.evlavik.lifebutler365.utils.comm.GlideUtils;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.view.XRefreshLayout;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * 商家列表
 */
public class StoreListFragment extends BaseFragment {
    @Bind(R.id.refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.store_list)
    RecyclerView storeList;
    /**
     * Rows the adapter shows; item clicks and load results index and append into this list.
     */
    private List<StoreListResponseParam> stores;
    private BaseQuickAdapter<StoreListResponseParam, BaseViewHolder> mAdapter;
    /**
     * Created after the refresh listener is registered; the listener reads it only when a refresh
     * occurs, by which time it is set.
     */
    private BaiduLocationTool baiduLocationTool;
    /**
     * Updated only by location callbacks; load-more requests reuse the last fix.
     */
    private double lat, lon;//经纬度

    /**
     * Next page to request; replaced by a fresh one (page 1) on refresh or search and advanced
     * only after a non-empty page.
     */
    private PageParam page;
    /**
     * Read each time a request is built and sent as the name filter, so it affects load-more as
     * well as search().
     */
    private String searchKey;

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_store_list;
    }

    @Override
    protected void initViewsAndEvents() {
        stores = new ArrayList<>();
        page = new PageParam();
        // A row with an empty image url shows the default image; otherwise the url is loaded with
        // that image as placeholder.
        mAdapter = new BaseQuickAdapter<StoreListResponseParam, BaseViewHolder>(R.layout.item_store, stores) {
            @Override
            protected void convert(BaseViewHolder helper, StoreListResponseParam item) {
                ImageView img = helper.getView(R.id.store_img);
                if (StringUtils.isEmpty(item.getImgUrl())) {
                    GlideUtils.showImg(img, R.mipmap.default_img_z);
                } else
                    GlideUtils.showImg(img, R.mipmap.default_img_z, item.getImgUrl());
                helper.setText(R.id.name_tv, StringUtils.avoidNull(item.getName()));
                helper.setText(R.id.cate_tv, StringUtils.avoidNull(item.getCateName()));
                // Address and distance share one line, e.g. an address "X" and distance "350"
                // become "X 350m".
                helper.setText(R.id.address_tv, StringUtils.avoidNull(item.getAddr()) + " " + StringUtils.avoidNull(item.getDistance()) + "m");
                // The click handler captures this row's item, so the route always goes to the
                // tapped shop's coordinates.
                helper.setOnClickListener(R.id.navigation_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checks run in order, and the first installed app wins; both apps receive
                        // the shop's lat and lon as the destination.
                        if (CommUtils.checkMapAppsIsExist(getActivity(), "com.baidu.BaiduMap")) {
                            Intent intent = null;
                            try {
                                // Intent.getIntent parses the intent: URI, so a malformed string
                                // ends in the catch below and nothing is started.
                                intent = Intent.getIntent("intent://map/direction?" +
                                        "destination=latlng:" + item.getLat() + "," + item.getLon() +
                                        "|name:我的目的地" +        //终点
                                        "&mode=driving&" +          //导航路线方式
                                        "&src=appname" +
                                        "#Intent;" +
                                        "scheme=bdapp;" +
                                        "package=com.baidu.BaiduMap;" +
                                        "end");
                                startActivity(intent); //启动调用
                            } catch (URISyntaxException e) {
                                Log.e("intent", e.getMessage());
                            }
                        } else if (CommUtils.checkMapAppsIsExist(getActivity(), "com.autonavi.minimap")) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            // The coordinates are concatenated as doubles, e.g. 30.5 and 114.3
                            // give lat=30.5&lon=114.3.
                            Uri uri = Uri.parse("androidamap://navi?sourceApplication=appname&poiname=sample&lat=" + item.getLat() + "&lon=" + item.getLon() + "&dev=1&style=2");
                            intent.setData(uri);
                            startActivity(intent);
                        } else {
                            //内置地图
                            Bundle bundle = new Bundle();
                            bundle.putDouble("lat", item.getLat());
                            bundle.putDouble("lon", item.getLon());
                            go(BaiduRoteActivity.class, bundle);
                        }
                    }
                });
            }
        };
        storeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Fires at the end of the list; uses the current page and the stored coordinates without a
        // new fix.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestStoreList();
            }
        }, storeList);
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The rows are emptied before the location arrives, and the new page object makes
                // any earlier reply still on its way be ignored on success.
                stores.clear();
                mAdapter.notifyDataSetChanged();
                page = new PageParam();
                baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation location) {
                        lat = location.getLatitude();
                        lon = location.getLongitude();
                        requestStoreList();
                    }
                });
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The shop id is the row's record id, looked up by adapter position in stores.
                bundle.putString("shopId", stores.get(position).getRecordId());
                go(ShopDetailsActivity.class, bundle);
            }
        });
        storeList.setAdapter(mAdapter);
        // Hidden by whichever of the two reply paths runs first.
        showLoading();
        baiduLocationTool = BaiduLocationTool.newInstance(getActivity());
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                lat = location.getLatitude();
                lon = location.getLongitude();
                requestStoreList();
            }
        });
    }

    /**
     * Restarts from a fresh page with the current search key, showing the loading indicator, and
     * requests only once a new location fix arrives.
     */
    public void search() {
        stores.clear();
        mAdapter.notifyDataSetChanged();
        page = new PageParam();
        showLoading();
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                lat = location.getLatitude();
                lon = location.getLongitude();
                requestStoreList();
            }
        });
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }


    /**
     * Builds the request from the stored coordinates, the search key and the page field's object
     * itself; success increments that object, which is still the field's object unless a reset has
     * replaced it.
     */
    private void requestStoreList() {
        StoreListRequestParam param = new StoreListRequestParam();
        param.setLat(lat);
        param.setLon(lon);
        param.setName(searchKey);
        StoreListRequestObject requestObject = new StoreListRequestObject();
        requestObject.setParam(param);
        requestObject.setPage(page);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1088", new HttpTool.HttpCallBack<StoreListResponseObject>() {
            @Override
            public void onSuccess(StoreListResponseObject resp) {
                // A reset since this request was sent has put a new page object in the field, so
                // this reply belongs to an old list and is dropped.
                if (requestObject.getPage() != page) {
                    return;
                }
                // The spinner is only running when a pull-to-refresh started this load.
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                hideLoading();
                if (resp.getList() != null && resp.getList().size() > 0) {
                    stores.addAll(resp.getList());
                    // Moves on only when rows came back, so an empty reply leaves the page where
                    // it was.
                    page.setPage(page.getPage() + 1);
                    mAdapter.notifyDataSetChanged();
                }
                // Ends loading once the rows held reach the server's total, e.g. a count of 12
                // with pages of 10 gives complete after 10 rows and end after 12; a count of 0
                // ends at once.
                if (stores.size() >= resp.getCount()) {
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
                // The page stays the same, so the next load-more asks for that page again.
                mAdapter.loadMoreFail();
                hideLoading();
                showToast(message);
            }
        });


    }
}
