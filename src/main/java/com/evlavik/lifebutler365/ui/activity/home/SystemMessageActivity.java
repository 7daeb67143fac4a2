/*
 * Shows a paged list of system messages with pull-to-refresh and load-more, and opens a detail
 * screen when a row is tapped. initViewsAndEvents builds the adapter over the shared messages
 * list, wires the listeners and fires the first request. The initial load, every refresh and every
 * load-more all go through requestMessage. The page field is both the cursor sent to the server
 * and a token: a refresh swaps in a fresh PageParam, and callbacks whose request carried an older
 * one are ignored.
 */
package com.evlavik.lifebutler365.ui.activity.home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.model.request.PageParam;
import com.evlavik.lifebutler365.model.request.SystemMessageRequestObject;
import com.evlavik.lifebutler365.model.request.SystemMessageRequestParam;
import com.evlavik.lifebutler365.model.response.SystemMessageResponseObject;
import com.evlavik.lifebutler365.model.response.SystemMessageResponseParam;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息列表页面
 */
public class SystemMessageActivity extends BaseActivity {

    @Bind(R.id.refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.msg_list)
    RecyclerView msgList;

    /**
     * The adapter renders the same list instance held in messages, so the view is updated by
     * appending to or clearing that list and then calling notifyDataSetChanged.
     */
    private BaseQuickAdapter<SystemMessageResponseParam, BaseViewHolder> mAdapter;
    private List<SystemMessageResponseParam> messages;

    /**
     * Pagination cursor. On refresh it is replaced rather than reset, so an identity comparison
     * can spot stale responses.
     */
    private PageParam page;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_system_message;
    }

    @Override
    protected void initViewsAndEvents() {
        page = new PageParam();
        messages = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<SystemMessageResponseParam, BaseViewHolder>(R.layout.item_system_message, messages) {
            @Override
            protected void convert(BaseViewHolder helper, SystemMessageResponseParam item) {
                helper.setText(R.id.time_tv, item.getCreateDate());
                helper.setText(R.id.title_tv, StringUtils.avoidNull(item.getTitle()));
                helper.setText(R.id.content_tv, StringUtils.avoidNull(item.getContent()));
            }
        };
        msgList.setLayoutManager(new LinearLayoutManager(this));
        msgList.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestMessage();
            }
        }, msgList);
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the list and replacing page before requesting makes the refreshed list
                // start from the first page. Any request still in flight with the old page object
                // then has its result dropped.
                messages.clear();
                mAdapter.notifyDataSetChanged();
                page = new PageParam();
                requestMessage();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Hands over the tapped message object itself under "info", the key the detail
                // screen reads back.
                bundle.putSerializable("info", messages.get(position));
                go(SystemMessageDetailsActivity.class, bundle);
            }
        });
        showLoading();
        requestMessage();
    }

    private void requestMessage() {
        SystemMessageRequestObject requestObject = new SystemMessageRequestObject();
        SystemMessageRequestParam param = new SystemMessageRequestParam();
        // Sends type "0" when no user is signed in and "2" otherwise.
        if (App.getCurrentUser() == null) {
            param.setType("0");
        } else {
            param.setType("2");
        }
        requestObject.setParam(param);
        requestObject.setPage(page);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1085", new HttpTool
                .HttpCallBack<SystemMessageResponseObject>() {
            @Override
            public void onSuccess(SystemMessageResponseObject resp) {
                // This is a reference comparison: if a refresh replaced page after this request
                // was sent, the response belongs to the old list and is discarded.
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
                    messages.addAll(resp.getList());
                    page.setPage(page.getPage() + 1);
                    mAdapter.notifyDataSetChanged();
                }
                // count is treated as the total number of messages. For example, count 25 with
                // pages of 10, 10 and 5 reaches 25 after the third call and ends loading. An empty
                // first response with count 0 ends loading at once.
                if (messages.size() >= resp.getCount()) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                if (requestObject.getPage() != page) {
                    return;
                }
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                // Marks the load-more footer as failed. Because page was not advanced, the next
                // load-more requests the same page.
                mAdapter.loadMoreFail();
                hideLoading();
                showToast(message);
            }
        });
    }
}
