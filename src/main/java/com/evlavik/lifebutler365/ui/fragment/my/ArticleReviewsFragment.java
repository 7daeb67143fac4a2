/*
 * Shows a paged list of news comments with pull-to-refresh, load-more, tap to open details and
 * long-press to delete. initViewsAndEvents builds the adapter over the shared record list, wires
 * the listeners and fetches the first page. requestCommentList then fetches one page at a time,
 * appending rows and advancing page. Refresh and a successful delete both clear record, replace
 * page with a fresh PageParam and fetch again. The identity of the page object also serves as a
 * token, so late replies to superseded requests are ignored.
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
import com.evlavik.lifebutler365.model.request.AppNewsCommentListRequestObject;
import com.evlavik.lifebutler365.model.request.PageParam;
import com.evlavik.lifebutler365.model.response.AppNewsCommentListResponseObject;
import com.evlavik.lifebutler365.model.response.AppNewsCommentListResponseParam;
import com.evlavik.lifebutler365.model.response.BaseResponseObject;
import com.evlavik.lifebutler365.ui.activity.home.InformationDetailsActivity;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.view.Dialog;
import com.evlavik.lifebutler365.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ArticleReviewsFragment extends BaseFragment {


    private BaseQuickAdapter<AppNewsCommentListResponseParam, BaseViewHolder> mAdapter;
    /**
     * The adapter reads this list directly, so every change is followed by notifyDataSetChanged,
     * and item clicks index into it by adapter position.
     */
    private List<AppNewsCommentListResponseParam> record;


    /**
     * Paging cursor sent with each list request. It is advanced after a non-empty page and
     * replaced, not reset, on refresh or delete, so its identity marks the current series of
     * requests.
     */
    private PageParam page;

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
        // Each row shows title, content and date, with avoidNull guarding null fields; the row's
        // artcle_review_ll carries the long-press delete.
        mAdapter = new BaseQuickAdapter<AppNewsCommentListResponseParam, BaseViewHolder>(R.layout.item_article_reviews, record) {
            @Override
            protected void convert(BaseViewHolder helper, final AppNewsCommentListResponseParam item) {
                LinearLayout artcleReviewLl = helper.getView(R.id.artcle_review_ll);
                helper.setText(R.id.title_tv, StringUtils.avoidNull(item.getTitle()));
                helper.setText(R.id.content_tv, StringUtils.avoidNull(item.getCotent()));
                helper.setText(R.id.create_date_tv, StringUtils.avoidNull(item.getCreateDate()));
                artcleReviewLl.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Captures this row's comment id; returning true tells Android the long
                        // press was handled.
                        showDeleteDialog(item.getCommentId());
                        return true;
                    }
                });
            }
        };
        wholeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Load-more simply requests the page held in page, which already points past the last
        // non-empty page loaded.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestCommentList();
            }
        }, wholeList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The clicked row's comment id is passed to the details screen under the key
                // objectId.
                bundle.putString("objectId", record.get(position).getCommentId());
                go(InformationDetailsActivity.class, bundle);
            }
        });
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing and notifying first empties the view at once; the new PageParam makes
                // any reply still in flight for the old one fail the page check.
                record.clear();
                mAdapter.notifyDataSetChanged();
                page = new PageParam();
                requestCommentList();
            }
        });
        wholeList.setAdapter(mAdapter);
        // The first request's success or error callback hides this indicator.
        showLoading();
        requestCommentList();
    }


    /**
     * Posts one page request. On success it appends rows and tells load-more whether more remain;
     * on error it stops both indicators, marks load-more failed and toasts the message.
     */
    private void requestCommentList() {
        AppNewsCommentListRequestObject requestObject = new AppNewsCommentListRequestObject();
        requestObject.setPage(page);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=10119", new HttpTool.HttpCallBack<AppNewsCommentListResponseObject>() {
            @Override
            public void onSuccess(AppNewsCommentListResponseObject resp) {
                // The reply is used only if the request's page is the same object as the current
                // field. Refresh and delete assign a new PageParam, so a reply to a request sent
                // before then is dropped, as long as the request keeps the object it was given.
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
                // Worked case: with count 25 and pages of 10, record holds 10 and then 20, each
                // giving loadMoreComplete. After the third page it holds 25, which gives
                // loadMoreEnd and stops further load-more.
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
                mAdapter.loadMoreFail();
                hideLoading();
                showToast(message);
            }
        });
    }


    /**
     * Deletes commentId only when the confirm button is pressed.
     */
    private void showDeleteDialog(final String commentId) {
        final Dialog confirmDialog = new Dialog(getActivity());
        confirmDialog.setTitle(getString(R.string.warmPrompt));
        confirmDialog.setMessage(getString(R.string.Whether_to_delete_the_comment));
        confirmDialog.setConfirmText(getString(R.string.sure));
        confirmDialog.setConfirmClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                delete(commentId);
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    /**
     * Sends the delete for one comment with type "0". The loading shown here stays on after
     * success until the reload's own callback hides it.
     */
    private void delete(String commentId) {
        showLoading();
        AppCommentDelRequestObject requestObject = new AppCommentDelRequestObject();
        AppCommentDelRequestParam param = new AppCommentDelRequestParam();
        param.setType("0");
        param.setCommentId(commentId);
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=10120", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                // On success the whole list is reloaded from a new page rather than removing just
                // the one row.
                record.clear();
                mAdapter.notifyDataSetChanged();
                page = new PageParam();
                requestCommentList();

            }

            @Override
            public void onError(String message, String errorCode) {
                // On failure record and page are left as they were, so the list still shows the
                // comment.
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                hideLoading();
                showToast(message);
            }
        });
    }
}
