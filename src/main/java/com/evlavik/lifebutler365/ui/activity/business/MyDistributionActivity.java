/*
 * Shows the current user's distribution screen, which is a list of recommended people under a
 * header with total and monthly earnings and, when present, the user's own referee.
 * initViewsAndEvents fills the referee block, then sends three independent posts through httpTool
 * whose callbacks write into the header views and the shared peoples list. Paging state lives in
 * the page field: pull-to-refresh replaces it, each successful non-empty list response advances
 * it, and load-more simply repeats the list request with it. Clicks on the title's right text and
 * on the invite text open other screens.
 */
package com.evlavik.lifebutler365.ui.activity.business;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.model.request.BaseRequestObject;
import com.evlavik.lifebutler365.model.request.MyRecommendRequestObject;
import com.evlavik.lifebutler365.model.request.PageParam;
import com.evlavik.lifebutler365.model.response.MonthDistributionResponseObject;
import com.evlavik.lifebutler365.model.response.MyRecommendResponseObject;
import com.evlavik.lifebutler365.model.response.MyRecommendResponseParam;
import com.evlavik.lifebutler365.model.response.TotalDistributionResponseObject;
import com.evlavik.lifebutler365.utils.comm.GlideUtils;
import com.evlavik.lifebutler365.utils.comm.NumberFormatTool;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的分销页
 */
public class MyDistributionActivity extends BaseActivity {

    @Bind(R.id.refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.people_list)
    RecyclerView peopleList;
    @Bind(R.id.title_right)
    TextView detailsTv;
    /**
     * Backing list handed to mAdapter; it is changed in place (cleared on refresh, appended on
     * success), and the adapter picks up the changes through notifyDataSetChanged.
     */
    private List<MyRecommendResponseParam> peoples;
    private TextView totalMoneyTv, totalInviteTv, monthMoneyTv, monthInviteTv, refereesTv,peopleNumTv;
    private ImageView headImg;
    private TextView nameTv, timeTv;
    private LinearLayout refereeLyt;
    private BaseQuickAdapter<MyRecommendResponseParam, BaseViewHolder> mAdapter;
    /**
     * Paging cursor shared by refresh, load-more and the list callback; its object identity also
     * marks which list request is the current one.
     */
    private PageParam page;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_distribution;
    }

    @Override
    protected void initViewsAndEvents() {
        detailsTv.setText(getResources().getString(R.string.Detailed));
        detailsTv.setVisibility(View.VISIBLE);
        page = new PageParam();
        // initList must run before the referee block below, because refereeLyt, nameTv, headImg
        // and timeTv are only assigned from the header view inflated inside it.
        initList();
        // The referee block is shown only when the user has a non-empty referee name, and its
        // avatar falls back to the default head image when no image URL is set.
        if (!StringUtils.avoidNull(App.getCurrentUser().getRecName()).equals("")) {
            refereeLyt.setVisibility(View.VISIBLE);
            nameTv.setText(StringUtils.avoidNull(App.getCurrentUser().getRecName()));

            if (StringUtils.isEmpty(App.getCurrentUser().getRecImgUrl())) {
                GlideUtils.circleImg(headImg, R.mipmap.head);

            } else {
                GlideUtils.circleImg(headImg, R.mipmap.head, App.getCurrentUser().getRecImgUrl());
            }
            timeTv.setText(StringUtils.avoidNull(App.getCurrentUser().getRecCreateDate()));
        } else {
            refereeLyt.setVisibility(View.GONE);
        }
        // The loading indicator is hidden only by the list request's callbacks, not by the total
        // or month ones.
        showLoading();
        // The three requests are sent without waiting for one another, so their callbacks may
        // arrive in any order, and each writes to its own header views.
        requestTotal();
        requestMonth();
        requestPeopleList();
    }

    private void initList() {
        peoples = new ArrayList<>();
        // Each row binds one MyRecommendResponseParam: an avatar that uses the default head image
        // when the URL is empty, the name, and the creation date.
        mAdapter = new BaseQuickAdapter<MyRecommendResponseParam, BaseViewHolder>(R.layout.item_distribution_people, peoples) {
            @Override
            protected void convert(BaseViewHolder helper, MyRecommendResponseParam item) {

                ImageView headImg = helper.getView(R.id.head_img);
                if (StringUtils.isEmpty(item.getImgUrl())) {
                    GlideUtils.circleImg(headImg, R.mipmap.head);

                } else {
                    GlideUtils.circleImg(headImg, R.mipmap.head, item.getImgUrl());
                }

                helper.setText(R.id.name_tv, StringUtils.avoidNull(item.getName()));
                helper.setText(R.id.time_tv, StringUtils.avoidNull(item.getCreateDate()));
            }
        };

        // The header holds the summary and referee views, and its references are kept in fields so
        // that the request callbacks and initViewsAndEvents can fill them later.
        View headView = getLayoutInflater().inflate(R.layout.head_my_distribution, null);
        totalMoneyTv = headView.findViewById(R.id.total_money_tv);
        totalInviteTv = headView.findViewById(R.id.total_invite_tv);
        monthMoneyTv = headView.findViewById(R.id.month_money_tv);
        monthInviteTv = headView.findViewById(R.id.month_invite_tv);
        refereesTv = headView.findViewById(R.id.referees_tv);
        peopleNumTv = headView.findViewById(R.id.people_num_tv);

        headImg = headView.findViewById(R.id.head_img_head);
        nameTv = headView.findViewById(R.id.name_tv_head);
        timeTv = headView.findViewById(R.id.time_tv_head);
        refereeLyt = headView.findViewById(R.id.ll_referee);
        mAdapter.addHeaderView(headView);

        refreshLyt.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A fresh PageParam restarts paging and, because the object identity
                        // changes, causes any list response still in flight for the old page to be
                        // ignored in onSuccess.
                        page = new PageParam();
                        peoples.clear();
                        mAdapter.notifyDataSetChanged();
                        requestPeopleList();
                    }
                });
        // Load-more reuses the current page, which onSuccess has already advanced after the last
        // non-empty batch.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestPeopleList();
            }
        }, peopleList);
        peopleList.setAdapter(mAdapter);
        peopleList.setLayoutManager(new LinearLayoutManager(this));
    }

    private void requestTotal() {
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10/lifekeeper365_interface/api?c=1042", new HttpTool.HttpCallBack<TotalDistributionResponseObject>() {
            @Override
            public void onSuccess(TotalDistributionResponseObject resp) {
                totalMoneyTv.setText(NumberFormatTool.numberFormat(resp.getResponse().getTotalMoney()));
                totalInviteTv.setText(getResources().getString(R.string.totalInvitation) + resp.getResponse().getTotalPerson() + getResources().getString(R.string.people));
                // The total person count is written twice: once into the total invite line and
                // once, in parentheses, into the list's people-count label.
                peopleNumTv.setText("("+resp.getResponse().getTotalPerson() + getResources().getString(R.string.people)+")");
            }

            @Override
            public void onError(String message, String errorCode) {
                // Errors here go to showEmpty with the server message, whereas the list request
                // only shows a toast.
                showEmpty(message);
            }
        });


    }

    private void requestMonth() {
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10/lifekeeper365_interface/api?c=1043", new HttpTool.HttpCallBack<MonthDistributionResponseObject>() {
            @Override
            public void onSuccess(MonthDistributionResponseObject resp) {
                monthMoneyTv.setText(NumberFormatTool.numberFormat(resp.getResponse().getMoney()));
                monthInviteTv.setText(resp.getResponse().getNum() + getResources().getString(R.string.people));
            }

            @Override
            public void onError(String message, String errorCode) {
                showEmpty(message);
            }
        });

    }

    private void requestPeopleList() {
        MyRecommendRequestObject requestObject = new MyRecommendRequestObject();
        requestObject.setPage(page);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1092", new HttpTool.HttpCallBack<MyRecommendResponseObject>() {
            @Override
            public void onSuccess(MyRecommendResponseObject resp) {
                // This is a reference check, not a value check: after a refresh swaps in a new
                // PageParam, a reply to the older request no longer matches and is dropped before
                // it touches the list or the page.
                if (requestObject.getPage() != page) {
                    return;
                }
                hideLoading();
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                if (resp.getList() != null && resp.getList().size() > 0) {

                    peoples.addAll(resp.getList());
                    // The page number advances only when a batch is non-empty, so an empty reply
                    // leaves the next load-more asking for the same page.
                    page.setPage(page.getPage() + 1);
                    mAdapter.notifyDataSetChanged();
                }
                // Paging ends once the loaded count reaches the server total. With a count of 25,
                // batches of 20 and then 5 give 25 >= 25 and call loadMoreEnd, while after only 20
                // loadMoreComplete lets scrolling request more. An empty first reply with a count
                // of 0 also ends paging.
                if (peoples.size() >= resp.getCount()) {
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
                // The page is left unchanged here, so the next load-more or refresh-free retry
                // asks for the same page again.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }

    @OnClick({R.id.title_right, R.id.invite_tv})
    void onClick(View view) {
        // Both ids reach this switch through the binder's click listeners, and any other id is
        // ignored.
        switch (view.getId()) {
            case R.id.invite_tv:
                go(ShareActivity.class);
                break;
            case R.id.title_right:
                go(DistributionDetailsActivity.class);
                break;
            default:
                break;
        }

    }


}
