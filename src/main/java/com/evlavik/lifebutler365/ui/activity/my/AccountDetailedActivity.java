/*
 * Lists the user's money records for one month, filtered to all, income or expense, with
 * pull-to-refresh, paging and a month picker. initViewsAndEvents builds the current month as
 * yyyy-MM, then initView wires the tabs and the picker button, and initList creates the adapter
 * and sends the first request. Every filter change resets shared state the same way: clear record,
 * notify the adapter, replace page with a fresh PageParam, then call requestRecords.
 * requestRecords reads type, monthOfYear and page at the moment it is called.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.model.request.AppMoneyRecordRequestObject;
import com.evlavik.lifebutler365.model.request.AppMoneyRecordRequestParam;
import com.evlavik.lifebutler365.model.request.PageParam;
import com.evlavik.lifebutler365.model.response.AppMoneyRecordResponseObject;
import com.evlavik.lifebutler365.model.response.AppMoneyRecordResponseParam;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.view.XRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 账户明细
 */
public class AccountDetailedActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.account_type_tab)
    TabLayout accountTypeView;
    @Bind(R.id.date_tv)
    TextView dateTv;
    @Bind(R.id.refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.detailed_list)
    RecyclerView detailedList;
    @Bind(R.id.title_iv_right)
    ImageButton titleRightIV;
    /**
     * The adapter displays the record list object itself, so record is changed in place and never
     * reassigned after initList.
     */
    private BaseQuickAdapter<AppMoneyRecordResponseParam, BaseViewHolder> mAdapter;
    private List<AppMoneyRecordResponseParam> record;//账户明细
    /**
     * Paging cursor. A reset replaces it with a new object, and stale responses are detected by
     * comparing against that object's identity.
     */
    private PageParam page;//分页
    //选择时间
    private TimePickerView timePickerView;
    /**
     * Empty string means no filter. It is set to "0" or "1" from the selected tab position.
     */
    private String type = "";//（0收入 1支出）
    /**
     * Starts at the current month and afterwards changes only through the picker.
     */
    private String monthOfYear = "";//月份 （格式 2010-10）

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_account_detailed;
    }

    @Override
    protected void initViewsAndEvents() {
        Calendar c = Calendar.getInstance();//获取当前月份
        // Calendar.MONTH is zero-based, so 1 is added. Months below 10 get a leading zero: MONTH 2
        // gives month 3 and the suffix -03, while MONTH 9 gives month 10 and the suffix -10.
        int month = c.get(Calendar.MONTH) + 1;
        if (month >= 10) {
            monthOfYear = c.get(Calendar.YEAR) + "-" + month;
        } else {
            monthOfYear = c.get(Calendar.YEAR) + "-0" + month;
        }
        // The tab listener set up in initView uses record and mAdapter, which exist only after
        // initList has run.
        initView();
        initList();
    }

    /*****************************
     * 初始化视图
     ****************************/
    private void initView() {
        titleRightIV.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.date_sel));
        titleRightIV.setVisibility(View.VISIBLE);

        accountTypeView.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 shows all records, 1 income and 2 expense. Each branch does the same
                // reset and then reloads from the first page. Reselecting the current tab does not
                // reload.
                if (tab.getPosition() == 0) {
                    type = "";
                    record.clear();
                    mAdapter.notifyDataSetChanged();
                    page = new PageParam();
                    requestRecords();
                } else if (tab.getPosition() == 1) {
                    type = "0";
                    record.clear();
                    mAdapter.notifyDataSetChanged();
                    page = new PageParam();
                    requestRecords();
                } else if (tab.getPosition() == 2) {
                    type = "1";
                    record.clear();
                    mAdapter.notifyDataSetChanged();
                    page = new PageParam();
                    requestRecords();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        titleRightIV.setOnClickListener(this);
    }

    /***************************
     * adapter
     *************************/
    private void initList() {
        record = new ArrayList<>();
        page = new PageParam();
        mAdapter = new BaseQuickAdapter<AppMoneyRecordResponseParam, BaseViewHolder>(R.layout.item_account_detailed, record) {
            @Override
            protected void convert(BaseViewHolder helper, AppMoneyRecordResponseParam item) {
                LinearLayout itemLl= helper.getView(R.id.item_account_detailed_ll);

                // Rows whose flag is not 1 stay in record but their container is set to GONE. They
                // still count toward record.size() in the load-more end check.
                if(item.getFlag()==1){
                    itemLl.setVisibility(View.VISIBLE);
                    TextView typeTv =helper.getView(R.id.type_tv);
                    helper.setText(R.id.title_tv, StringUtils.avoidNull(item.getTitle()));
                    // Amounts of type 0 get a + prefix and type 1 a - prefix. Any other type
                    // leaves typeTv's text untouched.
                    if(item.getType() == 0){
                        typeTv.setText("+"+item.getNum());
                    }else if(item.getType() == 1){
                        typeTv.setText("-"+item.getNum());
                    }
                    helper.setText(R.id.create_date_tv, StringUtils.avoidNull(item.getCreateDate()));
                }else{
                    itemLl.setVisibility(View.GONE);
                }
            }
        };


        detailedList.setLayoutManager(new LinearLayoutManager(this));
        // Load-more sends the current page, which has already advanced past the last page that
        // returned rows.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestRecords();
            }
        }, detailedList);
        // Pull-to-refresh does the same reset as a filter change and keeps the current type and
        // month.
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                record.clear();
                mAdapter.notifyDataSetChanged();
                page = new PageParam();
                requestRecords();
            }
        });
        detailedList.setAdapter(mAdapter);
        // The loading view is hidden in both request callbacks.
        showLoading();
        requestRecords();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_right://选择时间
                // The picker is built once and then reused. setType turns on only the year and
                // month columns.
                if (timePickerView == null) {
                    // 只选择年和月
                    timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // formatDate produces the same yyyy-MM shape as the initial
                            // monthOfYear, so both feed the request the same way.
                            monthOfYear = formatDate(date);
                            dateTv.setText(monthOfYear);
                            record.clear();
                            mAdapter.notifyDataSetChanged();
                            page = new PageParam();
                            requestRecords();
                        }
                    }).setCancelText(getResources().getString(R.string.cancel))//取消按钮文字
                            .setSubmitText(getResources().getString(R.string.sure))//确认按钮文字
                            .setTitleText(getResources().getString(R.string.Selection_time))
                            .setType(new boolean[]{true, true, false, false, false, false})
                            .isCenterLabel(false)
                            .build();
                }

                // Each time the picker opens it preselects today's date, not the last month
                // chosen.
                timePickerView.setDate(Calendar.getInstance());
                timePickerView.show();
                break;
            default:
                break;
        }
    }

    /***************
     * 日期格式
     ***************/
    private String formatDate(Date date) {
        // The pattern gives a four-digit year, a hyphen and a two-digit month.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        return dateFormat.format(date);
    }

    /************
     * 请求列表
     ************/
    private void requestRecords() {
        AppMoneyRecordRequestParam param = new AppMoneyRecordRequestParam();
        param.setType(type);
        param.setMonthOfYear(monthOfYear);
        // This screen always sends money type 0.
        param.setMoneyType(0);

        AppMoneyRecordRequestObject requestObject = new AppMoneyRecordRequestObject();
        requestObject.setParam(param);
        // The request keeps a reference to the page object as it was when sent, and the callback
        // compares against that reference.
        requestObject.setPage(page);

        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1033", new HttpTool.HttpCallBack<AppMoneyRecordResponseObject>() {
            @Override
            public void onSuccess(AppMoneyRecordResponseObject resp) {
                // Drops responses from before the latest reset. For example, switching tabs during
                // a load replaces page, so the old tab's rows are never appended to the new list.
                if (requestObject.getPage() != page) {
                    return;
                }
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                hideLoading();
                if (resp.getList() != null && resp.getList().size() > 0) {
                    record.addAll(resp.getList());
                    // page advances only when rows arrive, so an empty response makes the next
                    // load-more ask for the same page again.
                    page.setPage(page.getPage() + 1);
                    mAdapter.notifyDataSetChanged();
                }
                // Compares the rows collected so far with the server total. With a count of 25 and
                // 20 rows after the first page, load-more stays open; after 5 more rows, 25 >= 25
                // ends it.
                if (record.size() >= resp.getCount()) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                // The error path does no page-identity check, so it stops the refresh indicator
                // and shows its message whichever request failed.
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                mAdapter.loadMoreFail();
                hideLoading();
                showToast(message);
            }
        });
    }
}
