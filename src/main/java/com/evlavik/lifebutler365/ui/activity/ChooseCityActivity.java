/*
 * Lets the user pick a service city and hands its id and name back to the caller as the activity
 * result. On start it loads, sorts and index-tags the city list from the server, then asks for
 * coarse location permission and starts a location lookup whose city name a main-thread handler
 * matches against that list. A result comes from tapping a row, tapping a located city that
 * matched, or from the search screen, whose result is passed straight through. When choose is
 * false, leaving by back is refused with a toast.
 */
package com.evlavik.lifebutler365.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.model.request.BaseRequestObject;
import com.evlavik.lifebutler365.model.response.CityListResponseObject;
import com.evlavik.lifebutler365.model.response.CityModel;
import com.evlavik.lifebutler365.ui.adapter.ChooseCityAdapter;
import com.evlavik.lifebutler365.utils.baidu.BaiduLocationTool;
import com.evlavik.lifebutler365.utils.comm.CommUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.view.CityItemDecoration;
import com.evlavik.lifebutler365.view.SideBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChooseCityActivity extends BaseActivity {
    @Bind(R.id.city_list)
    RecyclerView cityList;
    @Bind(R.id.current_position_tv)
    TextView currentPositionTv;
    @Bind(R.id.side_bar)
    SideBar sideBar;

    private CityItemDecoration decoration;
    private ChooseCityAdapter mAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Sorted city list; adapter rows, the decoration and the side bar lookup all index into this
     * same list, so it must stay in adapter order.
     */
    private List<CityModel> citys;

    private BaiduLocationTool baiduLocationTool;
    /**
     * cityName is the located city; cityId is set only when that name matched a list entry, and it
     * gates returning the located city.
     */
    private String cityName;
    private String cityId;
    /**
     * 权限申请的requestCode
     */
    private static final int LOCATION_REQUEST_CODE = 32;

    /**
     * 当前是否是选择城市，是根据此变量判断是否是需要强制选择
     */
    private boolean choose;

    /**
     * The no-argument Handler binds to the looper of the thread building the activity, the main
     * thread, so the location callback's message 16 updates the text view there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 16:
                    // Skips the update once unbind has cleared the view field.
                    if (currentPositionTv != null) {
                        if (!TextUtils.isEmpty(cityName)) {
                            currentPositionTv.setText(cityName);
                            // Substring match: the first list entry whose text contains the
                            // located name sets cityId, and the return keeps the hint color below
                            // from applying.
                            for (CityModel city : citys) {
                                if (city.getText().contains(cityName)) {
                                    cityId = city.getValue();
                                    currentPositionTv.setTextColor(getResources().getColor(R.color.colorText));
                                    return;
                                }
                            }
                            // No entry matched, so cityId stays unset and the name shows in the
                            // hint color; tapping it then retries location instead of returning a
                            // result.
                            currentPositionTv.setTextColor(getResources().getColor(R.color.colorHint));
                        } else {
                            // An empty city name means the lookup gave no city, and the failure
                            // text invites another tap.
                            currentPositionTv.setText(getResources().getString(R.string.locateFailureClick));
                        }
                    }
                    break;
            }

        }
    };

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing choose extra reads as false, which makes back navigation refuse to leave.
        choose = extras.getBoolean("choose");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_choose_city;
    }

    @Override
    protected void initViewsAndEvents() {
        // The list must be set up first, because requestCityList's callback fills citys,
        // decoration and mAdapter created there.
        initList();
        requestCityList();
    }

    private void initList() {
        citys = new ArrayList<>();
        mAdapter = new ChooseCityAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        cityList.setLayoutManager(layoutManager);
        decoration = new CityItemDecoration(this);
        cityList.addItemDecoration(decoration);
        mAdapter.setOnItemClickListener(new ChooseCityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // position matches citys because the adapter was filled from this same sorted
                // list.
                intent.putExtra("cityId", citys.get(position).getValue());
                intent.putExtra("cityName", citys.get(position).getText());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        cityList.setAdapter(mAdapter);

        sideBar.setIndexChangeListener(new SideBar.indexChangeListener() {
            @Override
            public void indexChanged(String tag) {
                if (TextUtils.isEmpty(tag) || citys.size() <= 0)
                    return;
                for (int i = 0; i < citys.size(); i++) {
                    if (tag.equals(citys.get(i).getIndexTag())) {
                        // Offset 0 puts the first city with that index tag at the top; break skips
                        // later cities sharing the tag.
                        layoutManager.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        });
    }

    // 请求城市列表
    private void requestCityList() {
        showLoading();
        httpTool.post(
                new BaseRequestObject(),
                "http://203.0.113.10/lifekeeper365_interface/api?c=1055",
                new HttpTool.HttpCallBack<CityListResponseObject>() {
                    @Override
                    public void onSuccess(CityListResponseObject resp) {
                        hideLoading();
                        // A null or empty list leaves the view untouched, but location is still
                        // requested below.
                        if (resp.getList() != null && resp.getList().size() > 0) {
                            citys.clear();
                            citys.addAll(resp.getList());
                            // Sorting must come before getTags and the adapter fill, since the
                            // decoration, adapter and side bar scrolling all rely on positions in
                            // sorted order.
                            CommUtils.sortData(citys);
                            String tagsStr = CommUtils.getTags(citys);
                            decoration.setDatas(citys, tagsStr);
                            mAdapter.addAll(citys);
                            mAdapter.notifyDataSetChanged();
                        }
                        // Location starts only after the list has loaded, so the handler has
                        // cities to match; on error it is never started.
                        requestLocationPermission();
                    }

                    @Override
                    public void onError(String message, String errorCode) {
                        hideLoading();
                        showToast(message);
                    }
                });
    }

    @OnClick(R.id.current_position_tv)
    void currentPosition() {
        // Returns the located city only after it matched a list entry; the name returned is the
        // located name, not the entry's text as a row tap returns.
        if (!TextUtils.isEmpty(cityId)) {
            Intent intent = new Intent();
            intent.putExtra("cityId", cityId);
            intent.putExtra("cityName", cityName);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return;
        }
        // Otherwise it retries: the text shows a requesting message and the permission check runs
        // again, starting a fresh lookup if granted.
        currentPositionTv.setText(getResources().getString(R.string.requestLocationInfo));
        requestLocationPermission();
    }

    @OnClick(R.id.search_tv)
    void searchCity() {
        Bundle bundle = new Bundle();
        // The cast holds because citys is only ever the ArrayList created in initList.
        bundle.putSerializable("city", (Serializable) citys);
        goForResult(SearchCityActivity.class, bundle, LOCATION_REQUEST_CODE);
    }

    private void requestLocationPermission() {
        // Below API 23 the permission is granted at install, so location starts directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                initBaidu();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_REQUEST_CODE);
            }
        } else {
            initBaidu();
        }
    }

    /**
     * 初始化百度定位并开始定位
     */
    private void initBaidu() {

        baiduLocationTool = BaiduLocationTool.newInstance(this);
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // The listener only stores the name and posts message 16; all view work happens in
                // the handler.
                cityName = location.getCity();
                handler.sendEmptyMessage(16);
            }
        });
    }

    @Override
    protected void onNavigateClick() {
        // Replaces the title bar back button's handler so it follows the same choose rule as
        // onBackPressed.
        if (hasTitleBar()) {
            ImageButton backView = ButterKnife.findById(this, R.id.actionbar_back);
            if (backView != null) {
                backView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!choose) {
                            showToast("您还没有选择服务城市，请先选择服务城市");
                        } else {
                            finish();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While choose is false, back never leaves; only a selection result finishes the activity.
        if (!choose) {
            showToast("您还没有选择服务城市，请先选择服务城市");
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 权限处理
     *
     * @param requestCode  请求代码;
     * @param permissions  权限
     * @param grantResults 请求结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case LOCATION_REQUEST_CODE:
                // An empty grantResults means the request was interrupted, and it is treated like
                // a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initBaidu();
                } else {
                    showToast(getResources().getString(R.string.settingLocationPermission));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Only the search screen is started with this code; its result intent is forwarded
                // unchanged as this activity's result.
                case LOCATION_REQUEST_CODE:
                    setResult(Activity.RESULT_OK, data);
                    finish();
                    break;
            }
        }
    }
}
