/*
 * Shows a paged, pull-to-refresh list of information items that match a search title, and opens
 * the details screen for a tapped item. initViewsAndEvents wires the adapter, load-more, refresh
 * and click listeners and fires the first request. search() and pull-to-refresh clear the list and
 * replace the page object before requesting again, while load-more reuses the page object.
 * requestInformationList posts the current key and page, and its callback appends the results,
 * advances the page and tells the adapter whether more data remains.
 */
package com.evlavik.lifebutler365.ui.fragment.home;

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
import com.evlavik.lifebutler365.base.BaseFragment;
import com.evlavik.lifebutler365.model.request.InformationListRequestObject;
import com.evlavik.lifebutler365.model.request.InformationListRequestParam;
import com.evlavik.lifebutler365.model.request.PageParam;
import com.evlavik.lifebutler365.model.response.InformationResponseObject;
import com.evlavik.lifebutler365.model.response.InformationResponseParam;
import com.evlavik.lifebutler365.ui.activity.home.InformationDetailsActivity;
import com.evlavik.lifebutler365.utils.comm.GlideUtils;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索信息
 */

public class SearchInformationFragment extends BaseFragment {


    @Bind(R.id.refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.information_list)
    RecyclerView informationList;

    /**
     * Built over the informations list itself, so clearing or appending to that list and then
     * calling notifyDataSetChanged is how the shown rows change.
     */
    private BaseQuickAdapter<InformationResponseParam, BaseViewHolder> mAdapter;
    private List<InformationResponseParam> informations;
    /**
     * One PageParam is reused across requests until a refresh or search replaces it by a fresh one
     * (page 1); its page number advances only after a non-empty result.
     */
    private PageParam page;
    /**
     * Title filter sent with every request, load-more pages included; it stays null until
     * setSearchKey is called.
     */
    private String searchKey;

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_search_information;
    }

    @Override
    protected void initViewsAndEvents() {
        informations = new ArrayList<>();
        page = new PageParam();
        mAdapter = new BaseQuickAdapter<InformationResponseParam, BaseViewHolder>(R.layout.item_home_info, informations) {
            @Override
            protected void convert(BaseViewHolder helper, InformationResponseParam item) {
                ImageView img = helper.getView(R.id.img);
                // Items without an image URL get only the placeholder; otherwise the URL is
                // loaded, with the same placeholder as fallback.
                if (StringUtils.isEmpty(item.getImgurl())) {
                    GlideUtils.showImg(img, R.mipmap.default_img_ll);
                } else {
                    GlideUtils.showImg(img, R.mipmap.default_img_ll, item.getImgurl());
                }
                helper.setText(R.id.title_tv, StringUtils.avoidNull(item.getTitle()));
                helper.setText(R.id.content_tv, StringUtils.avoidNull(item.getInfo()));
                helper.setText(R.id.time_tv, StringUtils.avoidNull(item.getCreateDate()));
                helper.setText(R.id.author_tv, StringUtils.avoidNull(item.getMemberName()));
                // Renders the views label, a colon and the count; a browse count of 12 shows as
                // the label followed by ":12".
                helper.setText(R.id.count_tv, getResources().getString(R.string.views) + ":" + item.getBrowseCount());
            }
        };
        informationList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Runs when the list is scrolled to its end and asks for the page number left by the last
        // non-empty result.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestInformationList();
            }
        }, informationList);

        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                informations.clear();
                mAdapter.notifyDataSetChanged();
                page = new PageParam();
                requestInformationList();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes informations directly because the adapter shows that same list,
                // with no header added here.
                bundle.putString("objectId", informations.get(position).getObjId());
                go(InformationDetailsActivity.class, bundle);
            }
        });

        informationList.setAdapter(mAdapter);

        showLoading();
        requestInformationList();

    }

    /**
     * Callers set the key with setSearchKey first, because requestInformationList reads searchKey
     * only when it builds a request.
     */
    public void search() {
        informations.clear();
        mAdapter.notifyDataSetChanged();
        page = new PageParam();
        showLoading();
        requestInformationList();
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    /**
     * Builds a fresh request object on each call but hands it the shared page object, so onSuccess
     * can tell by identity whether a refresh or search replaced the page after this request was
     * sent.
     */
    private void requestInformationList() {
        InformationListRequestParam param = new InformationListRequestParam();
        param.setTitle(searchKey);
        InformationListRequestObject requestObject = new InformationListRequestObject();
        requestObject.setParam(param);
        requestObject.setPage(page);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1082", new HttpTool.HttpCallBack<InformationResponseObject>() {
            @Override
            public void onSuccess(InformationResponseObject resp) {
                if (requestObject.getPage() != page) {
                    return;
                }
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                hideLoading();
                // A null or empty list leaves the page number unchanged, so the next load-more
                // asks for the same page again.
                if (resp.getList() != null && resp.getList().size() > 0) {
                    informations.addAll(resp.getList());
                    page.setPage(page.getPage() + 1);
                    mAdapter.notifyDataSetChanged();
                }
                // Ends load-more once the accumulated list reaches the server total. With a count
                // of 25 and pages of 10, 10 and 5, the third response brings the size to 25 and
                // ends it. An empty first result with count 0 ends it at once.
                if (informations.size() >= resp.getCount()) {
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
                // The page number was not advanced, so after this failure the next load-more
                // requests the same page.
                mAdapter.loadMoreFail();
                hideLoading();
                showToast(message);
            }
        });
    }
}
