/*
 * Shows a paged, pull-to-refresh list of distribution detail entries, optionally filtered by a
 * month picked from a year-month picker. initList sets up the adapter, the decoration and the
 * first page. requestList posts the current page and month and appends the rows it keeps. Refresh
 * and month selection clear the rows and start again at a fresh page, whose object ties each reply
 * to the request series that sent it.
 */
package com.evlavik.lifebutler365.ui.activity.business;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.model.request.DistributionDetailsRequestObject;
import com.evlavik.lifebutler365.model.request.DistributionDetailsRequestParam;
import com.evlavik.lifebutler365.model.request.PageParam;
import com.evlavik.lifebutler365.model.response.DistributionDetailsResponseObject;
import com.evlavik.lifebutler365.model.response.DistributionDetailsResponseParam;
import com.evlavik.lifebutler365.ui.adapter.DetailsAdapter;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.view.DistributionItemDecoration;
import com.evlavik.lifebutler365.view.LoadMoreRecyclerView;
import com.evlavik.lifebutler365.view.XRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DistributionDetailsActivity extends BaseActivity {
    @Bind(R.id.refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.details_list)
    LoadMoreRecyclerView detailsList;
    @Bind(R.id.title_iv_right)
    ImageButton monthImg;

    private DetailsAdapter mAdapter;
    private DistributionItemDecoration decoration;
    /**
     * Holds every kept row from all pages loaded since the last refresh; both the adapter and the
     * item decoration are given this list.
     */
    private List<DistributionDetailsResponseParam> mDatas;
    /**
     * Replaced by a new instance on every refresh; its identity tells requestList callbacks
     * whether their reply is still current.
     */
    private PageParam page;
    private TimePickerView timePickerView;
    /**
     * Sent as the month filter; it stays null until the user picks a date.
     */
    private String month;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_distribution_details;
    }

    @Override
    protected void initViewsAndEvents() {
        monthImg.setImageResource(R.mipmap.date_sel);
        monthImg.setVisibility(View.VISIBLE);


        // initList must run before requestList, because it creates the page object that the first
        // request sends.
        initList();
        showLoading();

        requestList();
    }

    private void initList() {
        mDatas = new ArrayList<>();
        mAdapter = new DetailsAdapter(this);
        detailsList.setLayoutManager(new LinearLayoutManager(this));
        decoration = new DistributionItemDecoration(this);
        detailsList.addItemDecoration(decoration);
        detailsList.setAdapter(mAdapter);
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        //上拉加载更多
         detailsList.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestList();
            }
        });
        page = new PageParam();
    }

    /**
     * Empties the list on screen, then starts over at a new page object, so replies to requests
     * sent before the refresh are ignored.
     */
    private  void refresh(){
        mDatas.clear();
        mAdapter.addAll(mDatas);
        mAdapter.notifyDataSetChanged();
        page = new PageParam();
        requestList();
    }

    private void requestList() {
        DistributionDetailsRequestParam param = new DistributionDetailsRequestParam();
        // The money type sent is always "0".
        param.setMoneyType("0");
        param.setMonthOfYear(month);

        DistributionDetailsRequestObject requestObject = new DistributionDetailsRequestObject();
        requestObject.setParam(param);
        requestObject.setPage(page);
        httpTool.post(requestObject, "http://203.0.113.10/interface/api?c=1044", new HttpTool.HttpCallBack<DistributionDetailsResponseObject>() {
            @Override
            public void onSuccess(DistributionDetailsResponseObject resp) {
                // A reply whose page object is no longer the current one belongs to a series that
                // refresh has replaced, and it is dropped.
                if (requestObject.getPage() != page) {
                    return;
                }
                hideLoading();
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                detailsList.onLoadMoreComplete();
                // A null or empty reply leaves the page number unchanged, so the next load-more
                // asks for the same page again.
                if (resp.getList() != null && resp.getList().size() > 0) {
                    for ( DistributionDetailsResponseParam item : resp.getList()) {
                        // Rows with flag 0 are skipped.
                        if(item.getFlag()!=0){
                            mDatas.add(item);
                        }
                    }
                    decoration.setDatas(mDatas);
                    mAdapter.addAll(mDatas);
                    // The page number advances by one only after a non-empty reply.
                    page.setPage(page.getPage()+1);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                detailsList.onLoadMoreComplete();
            }
        });
    }

    private String formatDate(Date date) {
        // Produces a four-digit year, a dash and a two-digit month, using the default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        return dateFormat.format(date);
    }

    @OnClick(R.id.title_iv_right)
    void monthSel() {
        // The picker is built once, on the first tap, and reused after that.
        if(timePickerView == null){
            timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Picking a date sets the month filter and reloads the list from a fresh page.
                    month = formatDate(date);
                    refresh();
                }
            })
                    .setCancelText(getResources().getString(R.string.cancel))//取消按钮文字
                    .setSubmitText(getResources().getString(R.string.sure))//确认按钮文字
                    .setTitleText(getResources().getString(R.string.chooseTime))//标题文字
                    .setType(new boolean[]{true, true, false, false, false, false})//分别对应年月日时分秒
                    .isCenterLabel(false)
                    .build();
        }
        // Each opening resets the picker to the current date rather than to the last chosen month.
        timePickerView.setDate(Calendar.getInstance());
        timePickerView.show();
    }


}
