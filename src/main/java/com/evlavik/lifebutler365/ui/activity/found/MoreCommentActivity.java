/*
 * Shows a paged list of comments for one master, whose id comes from the launch extras.
 * initViewsAndEvents builds an adapter over the shared comments list, wires load-more and
 * pull-to-refresh to requestCommentList, then fetches the first page. Each request carries the
 * current page object. A reply appends rows, advances the page counter, and tells the adapter
 * whether more remain by comparing the list size with the server's total count. Refresh swaps in a
 * new page object and empties the list, so replies to older requests are dropped.
 */
package com.evlavik.lifebutler365.ui.activity.found;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.model.request.MasterCommentListRequestObject;
import com.evlavik.lifebutler365.model.request.MasterCommentListRequestParam;
import com.evlavik.lifebutler365.model.request.PageParam;
import com.evlavik.lifebutler365.model.response.MasterCommentListResponseObject;
import com.evlavik.lifebutler365.model.response.MasterCommentListResponseParam;
import com.evlavik.lifebutler365.utils.comm.GlideUtils;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MoreCommentActivity extends BaseActivity {

    @Bind(R.id.refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.comment_list)
    RecyclerView commentList;

    private String masterId;
    private List<MasterCommentListResponseParam> comments;
    private BaseQuickAdapter<MasterCommentListResponseParam, BaseViewHolder> mAdapter;

    private PageParam page;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // This id is read once at launch and is sent in every comment request.
        masterId = extras.getString("masterId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_all_comment;
    }

    @Override
    protected void initViewsAndEvents() {
        comments = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<MasterCommentListResponseParam, BaseViewHolder>(R.layout.item_master_comment, comments) {
            @Override
            protected void convert(BaseViewHolder helper, MasterCommentListResponseParam item) {
                ImageView headImg = helper.getView(R.id.head_img);
                // A row with no image URL shows the default head icon; otherwise the URL is
                // loaded, with the default icon also passed in.
                if (StringUtils.isEmpty(item.getImgUrl())) {
                    GlideUtils.circleImg(headImg, R.mipmap.head);
                } else {
                    GlideUtils.circleImg(headImg, R.mipmap.head, item.getImgUrl());
                }
                helper.setText(R.id.name_tv, StringUtils.avoidNull(item.getName()));
                helper.setText(R.id.time_tv, StringUtils.avoidNull(item.getCreateDate()));
                // The score is appended after the score_layout string resource.
                helper.setText(R.id.score_tv, getResources().getString(R.string.score_layout) + StringUtils.avoidNull(item.getScore()));
                helper.setText(R.id.content_tv, StringUtils.avoidNull(item.getContent()));
            }
        };
        // The adapter calls this when commentList reaches its end. It reuses the page object,
        // whose counter onSuccess advanced after the last non-empty reply.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestCommentList();
            }
        }, commentList);
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Start a fresh page 1 and clear before requesting, or the refreshed first page
                // would be appended after the old rows.
                page = new PageParam();
                comments.clear();
                mAdapter.notifyDataSetChanged();
                requestCommentList();
            }
        });
        commentList.setLayoutManager(new LinearLayoutManager(this));
        commentList.setAdapter(mAdapter);
        // page must exist before the first request, because requestCommentList sends it and
        // onSuccess compares replies against it.
        page = new PageParam();
        showLoading();
        requestCommentList();
    }

    /**
     * Builds a request from masterId, the fixed type "1" and the current page object, then posts
     * it.
     */
    private void requestCommentList() {
        MasterCommentListRequestParam param = new MasterCommentListRequestParam();
        param.setMasterId(masterId);
        param.setType("1");
        MasterCommentListRequestObject requestObject = new MasterCommentListRequestObject();
        // The request keeps a reference to this exact page object, and the staleness check in
        // onSuccess compares against it by identity.
        requestObject.setPage(page);
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.1/lifekeeper365_interface/api?c=10116", new HttpTool.HttpCallBack<MasterCommentListResponseObject>() {

            @Override
            public void onSuccess(MasterCommentListResponseObject resp) {
                // A reply to a request made before the last refresh is stale.
                if (requestObject.getPage() != page) {
                    return;
                }
                hideLoading();
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                // A null or empty list adds nothing and leaves the page counter unchanged, so the
                // next load-more asks for the same page again.
                if (resp.getList() != null && resp.getList().size() > 0) {
                    comments.addAll(resp.getList());
                    page.setPage(page.getPage() + 1);
                    mAdapter.notifyDataSetChanged();
                }
                // Example: with count 25 and 10 rows per reply, the list holds 10 after the first
                // reply, so loadMoreComplete allows another load. After the third reply it holds
                // 25, so loadMoreEnd stops further loads. If count is 0 and the list is empty, 0
                // >= 0 also ends loading.
                if (comments.size() >= resp.getCount()) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                // loadMoreFail lets the user retry. The page counter was not advanced, so the
                // retry asks for the same page.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }
}
