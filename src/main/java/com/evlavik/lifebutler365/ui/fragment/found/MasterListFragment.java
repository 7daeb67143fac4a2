/*
 * Loads a paged list of masters near the device and shows each as a row with avatar, name, score
 * and distance. The first load, a pull-to-refresh and search() follow the same path: reset the
 * rows and the page, ask the location tool for a fix, and from its callback store the coordinates
 * and call requestMasterList. Scrolling to the end calls requestMasterList straight away, reusing
 * the stored coordinates and the current page. The page field's object identity is what tells a
 * current reply from a stale one, so every reset must assign a new PageParam rather than edit the
 * old one. Tapping a row opens the details screen with the record and member ids.
 */
package com.evlavik.lifebutler365.ui.fragment.found;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseFragment;
import com.evlavik.lifebutler365.model.request.MasterListRequestObject;
import com.evlavik.lifebutler365.model.request.MasterListRequestParam;
import com.evlavik.lifebutler365.model.request.PageParam;
import com.evlavik.lifebutler365.model.response.MasterListResponseObject;
import com.evlavik.lifebutler365.model.response.MasterListResponseParam;
import com.evlavik.lifebutler365.ui.activity.found.MasterDetailsActivity;
import com.evlavik.lifebutler365.utils.baidu.BaiduLocationTool;
import com.evlavik.lifebutler365.utils.comm.GlideUtils;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 师傅列表
 */
public class MasterListFragment extends BaseFragment {
    @Bind(R.id.refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.master_list)
    RecyclerView masterList;
    /**
     * The adapter's rows: emptied on each refresh or search and grown as pages arrive, so item
     * clicks can index into it by adapter position.
     */
    private List<MasterListResponseParam> masters;
    private BaseQuickAdapter<MasterListResponseParam, BaseViewHolder> mAdapter;
    /**
     * Assigned near the end of initViewsAndEvents, after the refresh listener that uses it is
     * registered; that listener only reads the field when a refresh actually happens.
     */
    private BaiduLocationTool baiduLocationTool;
    /**
     * Set only from location callbacks; load-more requests reuse the last values without a new
     * fix.
     */
    private double lat, lon;//经纬度
    /**
     * Holds the next page to request; replaced by a fresh one (page 1) before a fresh load and
     * advanced only when a non-empty page arrives.
     */
    private PageParam page;
    /**
     * Sent as the name filter and read each time a request is built, so a new key also applies to
     * the next load-more, not only to search().
     */
    private String searchKey;

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_master_list;
    }

    @Override
    protected void initViewsAndEvents() {
        masters = new ArrayList<>();
        page = new PageParam();
        // Each row falls back to the default head image when the image url is empty, and otherwise
        // loads the url with that image as placeholder.
        mAdapter = new BaseQuickAdapter<MasterListResponseParam, BaseViewHolder>(R.layout.item_master, masters) {
            @Override
            protected void convert(BaseViewHolder helper, MasterListResponseParam item) {
                ImageView img = helper.getView(R.id.head_img);
                if (StringUtils.isEmpty(item.getImgUrl())) {
                    GlideUtils.circleImg(img, R.mipmap.head);
                } else
                    GlideUtils.circleImg(img, R.mipmap.head, item.getImgUrl());

                helper.setText(R.id.name_tv, StringUtils.avoidNull(item.getName()));
                helper.setText(R.id.score_tv, getResources().getString(R.string.comprehensiveScore) + ":" + StringUtils.avoidNull(item.getScore()));  //综合评分
                // The distance value is shown as-is with an "m" suffix after the label, e.g. a
                // distance of "350" reads as the label followed by "350m".
                helper.setText(R.id.distance_tv, getResources().getString(R.string.distanceYou) + StringUtils.avoidNull(item.getDistance()) + "m"); //距离你
            }
        };
        masterList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Called when the list is scrolled to its end; no new location fix is taken here.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestMasterList();
            }
        }, masterList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("masterId", masters.get(position).getRecordId());
                bundle.putString("memberId", masters.get(position).getMemberId());
                go(MasterDetailsActivity.class, bundle);
            }
        });
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first empties the screen while the new location is being fetched; the
                // new page object makes any reply still in flight for the old one fail the
                // identity check in requestMasterList.
                masters.clear();
                mAdapter.notifyDataSetChanged();
                page = new PageParam();
                baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation location) {
                        lat = location.getLatitude();
                        lon = location.getLongitude();
                        requestMasterList();
                    }
                });
            }
        });
        masterList.setAdapter(mAdapter);
        // Stays visible until the first reply or error, as both paths call hideLoading.
        showLoading();
        baiduLocationTool = BaiduLocationTool.newInstance(getActivity());
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                lat = location.getLatitude();
                lon = location.getLongitude();
                requestMasterList();
            }
        });
    }

    /**
     * Same reset as a pull-to-refresh, but with the loading indicator, and with the search key as
     * it stands when the location callback fires.
     */
    public void search() {
        masters.clear();
        mAdapter.notifyDataSetChanged();
        page = new PageParam();
        showLoading();
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                lat = location.getLatitude();
                lon = location.getLongitude();
                requestMasterList();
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
     * The request carries the page field's current object, not a copy of its number, so on success
     * the increment below advances the same object the field still points at.
     */
    private void requestMasterList() {
        MasterListRequestParam param = new MasterListRequestParam();
        param.setLat(lat);
        param.setLon(lon);
        param.setName(searchKey);
        MasterListRequestObject requestObject = new MasterListRequestObject();
        requestObject.setParam(param);
        requestObject.setPage(page);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1087", new HttpTool.HttpCallBack<MasterListResponseObject>() {
            @Override
            public void onSuccess(MasterListResponseObject resp) {
                // A reply to a request made before the last refresh or search is stale.
                if (requestObject.getPage() != page) {
                    return;
                }
                // Only a pull-to-refresh starts the spinner, so it is stopped only in that case.
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                hideLoading();
                if (resp.getList() != null && resp.getList().size() > 0) {
                    masters.addAll(resp.getList());
                    // Advances only when rows arrived; a reply with no rows leaves the page where
                    // it was.
                    page.setPage(page.getPage() + 1);
                    mAdapter.notifyDataSetChanged();
                }
                // With a count of 25 and pages of 10: 10 and 20 rows call loadMoreComplete, 25
                // calls loadMoreEnd. A count of 0 with no rows ends at once, since 0 >= 0.
                if (masters.size() >= resp.getCount()) {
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
                // The page is not advanced, so the next load-more asks for the same page again.
                mAdapter.loadMoreFail();
                hideLoading();
                showToast(message);
            }
        });


    }
}
