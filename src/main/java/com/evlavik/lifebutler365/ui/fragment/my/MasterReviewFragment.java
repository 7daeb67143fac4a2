/*
 * Shows a paged list of order comments that can be refreshed by swiping and extended by scrolling,
 * and deletes a comment after a long press and a confirmation. initViewsAndEvents builds the
 * adapter over the shared record list, wires refresh, load-more and item clicks, then loads the
 * first page. requestCommentList posts the current page object and appends what comes back.
 * Refresh and a successful delete both clear record, replace page and start again from the first
 * page. The identity of the page object is what ties a response to the request that is still
 * current.
 */
package com.evlavik.lifebutler365.ui.fragment.my;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseFragment;
import com.evlavik.lifebutler365.model.request.AppCommentDelRequestObject;
import com.evlavik.lifebutler365.model.request.AppCommentDelRequestParam;
import com.evlavik.lifebutler365.model.request.AppOrderCommentListRequestObject;
import com.evlavik.lifebutler365.model.request.AppOrderCommentListRequestParam;
import com.evlavik.lifebutler365.model.request.PageParam;
import com.evlavik.lifebutler365.model.response.AppOrderCommentListResponseObject;
import com.evlavik.lifebutler365.model.response.AppOrderCommentResponseParam;
import com.evlavik.lifebutler365.model.response.BaseResponseObject;
import com.evlavik.lifebutler365.ui.activity.my.OrderDetailsActivity;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.view.Dialog;
import com.evlavik.lifebutler365.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MasterReviewFragment extends BaseFragment {
    @Bind(R.id.refresh_lyt)
    XRefreshLayout refreshLyt;

    @Bind(R.id.whole_list)
    RecyclerView wholeList;

    /**
     * The adapter is built over this same list instance, so it must be cleared and appended in
     * place rather than replaced.
     */
    private List<AppOrderCommentResponseParam> record;
    private BaseQuickAdapter<AppOrderCommentResponseParam, BaseViewHolder> mAdapter;
    /**
     * Sent with each list request and advanced only after a non-empty page. Refresh and delete
     * replace it with a fresh object, which also marks any older response still in flight as
     * stale.
     */
    private PageParam page;

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_whole_order;
    }
    @Override
    protected void initViewsAndEvents() {
        this.record = new ArrayList<>();
        this.page = new PageParam();
        // Each row shows one comment: the order id, the score as text, the joined labels and the
        // content, and it gets a long-press handler for deletion.
        this.mAdapter = new BaseQuickAdapter<AppOrderCommentResponseParam, BaseViewHolder>(R.layout.item_master_review,record) {
            @Override
            protected void convert(BaseViewHolder helper,   final AppOrderCommentResponseParam item) {
                helper.setText(R.id.memberId_tv, StringUtils.avoidNull(item.getOrderId()));
                LinearLayout masterReviewLl = helper.getView(R.id.master_review_ll);
                // Scores 1 to 5 map to five rating strings. Any other score sets no text here.
                if (item.getScore() == 1) {
                    helper.setText(R.id.score_tv, getString(R.string.Poor));
                } else if (item.getScore() == 2) {
                    helper.setText(R.id.score_tv, getString(R.string.commonly));
                } else if (item.getScore() == 3) {
                    helper.setText(R.id.score_tv, getString(R.string.Satisfied));
                } else if (item.getScore() == 4) {
                    helper.setText(R.id.score_tv, getString(R.string.Very_satisfied));
                } else if (item.getScore() == 5) {
                    helper.setText(R.id.score_tv, getString(R.string.Impeccable));
                }
                // Joins the labels with slashes, writing the separator before every label except
                // the first, so [fast, tidy, polite] becomes fast/tidy/polite. An empty list sets
                // empty text.
                if (item.getLabelArr().size()>0){
                    StringBuilder result = new StringBuilder();
                    boolean flag = false;
                    for (String string : item.getLabelArr()) {
                        if (flag) {
                            result.append("/");
                        } else {
                            flag = true;
                        }
                        result.append(string);
                    }
                    helper.setText(R.id.label_arr_tv, result.toString());
                } else {
                    helper.setText(R.id.label_arr_tv, "");
                }

                helper.setText(R.id.content_tv, StringUtils.avoidNull(item.getContent()));
                // Returning true consumes the long press after the delete confirmation opens for
                // this row's comment id.
                masterReviewLl.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        showDeleteDialog(item.getCommentId());
                        return true;
                    }
                });
            }
        };

        wholeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Scrolling near the end requests the next page with the current page object.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestCommentList();
            }
        }, wholeList);
        // Empties the list, resets paging and reloads from the first page.
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                record.clear();
                mAdapter.notifyDataSetChanged();
                page = new PageParam();
                requestCommentList();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes record directly, because it is the same list the adapter
                // displays. The order id is passed on to the details screen.
                bundle.putString("orderId", record.get(position).getOrderId());
                go(OrderDetailsActivity.class, bundle);
            }
        });
        wholeList.setAdapter(mAdapter);
        // Either callback of requestCommentList hides this loading indicator.
        showLoading();
        requestCommentList();
    }

    /**
     * Builds a list request with type "1" and the current page object and posts it. The callbacks
     * read the fields as they are when the response arrives, not as they were when the request was
     * sent.
     */
    private void requestCommentList() {
        AppOrderCommentListRequestObject appOrderCommentListRequestObject = new AppOrderCommentListRequestObject();
        AppOrderCommentListRequestParam appOrderCommentListRequestParam = new AppOrderCommentListRequestParam();
        appOrderCommentListRequestParam.setType("1");
        appOrderCommentListRequestObject.setParam(appOrderCommentListRequestParam);
        appOrderCommentListRequestObject.setPage(page);

        httpTool.post(appOrderCommentListRequestObject,
                "http://203.0.113.1/lifekeeper365_interface/api?c=10105",
                new HttpTool.HttpCallBack<AppOrderCommentListResponseObject>() {
                    @Override
                    public void onSuccess(AppOrderCommentListResponseObject resp) {
                        // Compares by reference. If a refresh or delete replaced page while this
                        // request was out, the response belongs to the old listing and is dropped
                        // so it does not mix into the new one.
                        if (appOrderCommentListRequestObject.getPage() != page) {
                            return;
                        }
                        if (refreshLyt.isRefreshing()) {
                            refreshLyt.setRefreshing(false);
                        }
                        hideLoading();
                        // Only a non-empty page is appended and advances the page number, so an
                        // empty reply leaves paging where it was.
                        if (resp.getList() != null && resp.getList().size() > 0) {
                            record.addAll(resp.getList());
                            page.setPage(page.getPage() + 1);
                            mAdapter.notifyDataSetChanged();
                        }
                        // Compares the number of loaded rows with the server's total. For example,
                        // with a count of 25, having 20 loaded calls loadMoreComplete so another
                        // fetch can happen, while having 25 loaded calls loadMoreEnd and stops
                        // further load-more requests.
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
                        // Puts the load-more footer into its failed state. Rows that are already
                        // loaded stay in place.
                        mAdapter.loadMoreFail();
                        hideLoading();
                        showToast(message);
                    }
                });
    }
    /**
     * Only the confirm button triggers delete, and it then closes the dialog.
     */
    private void showDeleteDialog(final String commentId) {
        final Dialog confirmDialog = new Dialog(getActivity());
        confirmDialog.setTitle(getString(R.string.warmPrompt));
        confirmDialog.setMessage(getString(R.string.Whether_to_delete_the_comment));
        confirmDialog.setConfirmText(getString(R.string.sure));
        confirmDialog.setConfirmClick( new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                delete(commentId);
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }
    /**
     * Posts a deletion with type "1" for one comment id. On success it reloads the whole list from
     * the first page, and the loading indicator stays up until requestCommentList's callback hides
     * it.
     */
    private void delete(String commentId) {
        showLoading();
        AppCommentDelRequestObject appCommentDelRequestObject = new AppCommentDelRequestObject();
        AppCommentDelRequestParam appCommentDelRequestParam = new AppCommentDelRequestParam();
        appCommentDelRequestParam.setType("1");
        appCommentDelRequestParam.setCommentId(commentId);
        appCommentDelRequestObject.setParam(appCommentDelRequestParam);

        httpTool.post(appCommentDelRequestObject,
                "http://203.0.113.1/lifekeeper365_interface/api?c=10120",
                new HttpTool.HttpCallBack<BaseResponseObject>() {
                    @Override
                    public void onSuccess(BaseResponseObject resp) {
                        record.clear();
                        mAdapter.notifyDataSetChanged();
                        page = new PageParam();
                        requestCommentList();
                    }

                    @Override
                    public void onError(String message, String errorCode) {
                        // On failure the list is left unchanged and the error message is shown.
                        if (refreshLyt.isRefreshing()) {
                            refreshLyt.setRefreshing(false);
                        }
                        hideLoading();
                        showToast(message);
                    }
                });
    }

}
