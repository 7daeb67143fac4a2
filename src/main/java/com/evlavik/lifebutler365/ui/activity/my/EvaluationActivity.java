/*
 * Shows a paged, pull-to-refresh list of the user's evaluations. initViewsAndEvents builds an
 * adapter over the shared evaluation list, wires both load-more and refresh to requestEvaluations,
 * and fires the first request behind a loading indicator. Each request sends the current
 * PageParam. A success appends the returned items, advances that page object and tells the adapter
 * whether more remain. A refresh empties the list and swaps in a fresh PageParam so paging
 * restarts.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.model.request.EvaluationListRequestObject;
import com.evlavik.lifebutler365.model.request.PageParam;
import com.evlavik.lifebutler365.model.response.EvaluationListResponseObject;
import com.evlavik.lifebutler365.model.response.EvaluationListResponseParam;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class EvaluationActivity extends BaseActivity {
    @Bind(R.id.refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.evaluation_list)
    RecyclerView evaluationList;
    /**
     * Backing list shared with mAdapter; items are appended in place and cleared on refresh, and
     * the adapter only redraws after notifyDataSetChanged.
     */
    private List<EvaluationListResponseParam> evaluation;
    private BaseQuickAdapter<EvaluationListResponseParam, BaseViewHolder> mAdapter;
    /**
     * Paging cursor sent with each request. Its page number advances after each non-empty
     * response, and its object identity marks which responses are still current.
     */
    private PageParam page;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_evaluation;
    }

    @Override
    protected void initViewsAndEvents() {
        evaluation = new ArrayList<>();
        page = new PageParam();
        mAdapter = new BaseQuickAdapter<EvaluationListResponseParam, BaseViewHolder>(R.layout.item_evaluation, evaluation) {
            @Override
            protected void convert(BaseViewHolder helper, EvaluationListResponseParam item) {
                // Fills one row: every text goes through StringUtils.avoidNull before display, and
                // the order id is prefixed with the Order_number_layout string.
                LinearLayout orderDetailsLL = helper.getView(R.id.order_details_ll);
                helper.setText(R.id.order_id_tv, getString(R.string.Order_number_layout) + StringUtils.avoidNull(item.getOrderId()));
                helper.setText(R.id.score_tv, StringUtils.avoidNull(item.getScore()));
                helper.setText(R.id.label_arr_tv, StringUtils.avoidNull(item.getLabelArr()));
                helper.setText(R.id.content_tv, StringUtils.avoidNull(item.getContent()));

                orderDetailsLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
        };

        evaluationList.setLayoutManager(new LinearLayoutManager(this));
        // Passing evaluationList attaches load-more to that RecyclerView, so scrolling to its end
        // asks for the next page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestEvaluations();
            }
        }, evaluationList);
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing and notifying first empties the screen; replacing page restarts paging
                // and also makes onSuccess ignore any in-flight response tied to the old page
                // object.
                evaluation.clear();
                mAdapter.notifyDataSetChanged();
                page = new PageParam();
                requestEvaluations();
            }
        });
        evaluationList.setAdapter(mAdapter);
        // showLoading runs only for this first fetch; hideLoading in either callback clears it.
        showLoading();
        requestEvaluations();
    }

    private void requestEvaluations() {
        EvaluationListRequestObject requestObject = new EvaluationListRequestObject();
        requestObject.setPage(page);
        httpTool.post(requestObject, "http://203.0.113.1/lifekeeper365_interface/api?c=10105", new HttpTool.HttpCallBack<EvaluationListResponseObject>() {
            @Override
            public void onSuccess(EvaluationListResponseObject resp) {
                // Reference comparison: if a refresh replaced page while this request was in
                // flight, the response belongs to the old paging and is dropped without touching
                // the list or the spinners.
                if (requestObject.getPage() != page) {
                    return;
                }
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                hideLoading();
                // The page number advances only when items arrive, so an empty response leaves the
                // next request on the same page.
                if (resp.getList() != null && resp.getList().size() > 0) {
                    evaluation.addAll(resp.getList());
                    page.setPage(page.getPage() + 1);
                    mAdapter.notifyDataSetChanged();
                }
                // count is the server's total. If it is 25 and pages return 10, 10 and 5 items,
                // sizes 10 and 20 call loadMoreComplete, and the third response makes 25 >= 25 and
                // calls loadMoreEnd to stop further load-more requests.
                if (evaluation.size() >= resp.getCount()) {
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
                // loadMoreFail puts the adapter's footer into its failed state; the list and page
                // are unchanged, so a retry requests the same page again.
                mAdapter.loadMoreFail();
                hideLoading();
                showToast(message);
            }
        });
    }
}
