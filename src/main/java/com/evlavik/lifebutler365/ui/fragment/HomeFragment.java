/*
 * Drives the home screen by first working out a city and then loading that city's content. The
 * city comes from the saved preference, the device location, a name-to-id lookup against the
 * server city list, or the city chooser. With a city known, the service categories fill a paged
 * grid banner and the news categories become tabs, while the top and middle ad strips load
 * independently. Selecting a tab resets paging, and news pages are then pulled on demand through
 * the adapter's load-more hook. Shared state is cityId, the page object and lists handed by
 * reference to adapters, so those lists are cleared and refilled in place. Pull-to-refresh, a
 * returned city choice and the header buttons all re-enter the same request methods.
 */
package com.evlavik.lifebutler365.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.base.BaseFragment;
import com.evlavik.lifebutler365.model.request.AdRequestObject;
import com.evlavik.lifebutler365.model.request.AdRequestParam;
import com.evlavik.lifebutler365.model.request.BaseRequestObject;
import com.evlavik.lifebutler365.model.request.InformationListRequestObject;
import com.evlavik.lifebutler365.model.request.InformationListRequestParam;
import com.evlavik.lifebutler365.model.request.PageParam;
import com.evlavik.lifebutler365.model.request.SystemClassRequestObject;
import com.evlavik.lifebutler365.model.request.SystemClassRequestParam;
import com.evlavik.lifebutler365.model.request.SystemUnreadRequestObject;
import com.evlavik.lifebutler365.model.request.SystemUnreadRequestParam;
import com.evlavik.lifebutler365.model.response.AdResponseObject;
import com.evlavik.lifebutler365.model.response.AdResponseParam;
import com.evlavik.lifebutler365.model.response.CityListResponseObject;
import com.evlavik.lifebutler365.model.response.CityModel;
import com.evlavik.lifebutler365.model.response.DataIndexResponseObject;
import com.evlavik.lifebutler365.model.response.DataIndexResponseParam;
import com.evlavik.lifebutler365.model.response.HomeUnReadMsgResponseObject;
import com.evlavik.lifebutler365.model.response.InformationResponseObject;
import com.evlavik.lifebutler365.model.response.InformationResponseParam;
import com.evlavik.lifebutler365.model.response.ServiceListResponseParam;
import com.evlavik.lifebutler365.model.response.SystemClassResponseObject;
import com.evlavik.lifebutler365.model.response.SystemClassResponseParam;
import com.evlavik.lifebutler365.ui.activity.ChooseCityActivity;
import com.evlavik.lifebutler365.ui.activity.WebActivity;
import com.evlavik.lifebutler365.ui.activity.home.InformationDetailsActivity;
import com.evlavik.lifebutler365.ui.activity.home.QuickOrderActivity;
import com.evlavik.lifebutler365.ui.activity.home.SearchSIActivity;
import com.evlavik.lifebutler365.ui.activity.home.ServiceListActivity;
import com.evlavik.lifebutler365.ui.activity.home.ServiceOrderActivity;
import com.evlavik.lifebutler365.ui.activity.home.SystemMessageActivity;
import com.evlavik.lifebutler365.ui.activity.login.LoginActivity;
import com.evlavik.lifebutler365.utils.baidu.BaiduLocationTool;
import com.evlavik.lifebutler365.utils.comm.GlideUtils;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.comm.WindowUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.view.BannerGridHolder;
import com.evlavik.lifebutler365.view.BannerViewImageHolder;
import com.evlavik.lifebutler365.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    @Bind(R.id.location_tv)
    TextView locationTv;
    @Bind(R.id.msg_dot_img)
    ImageView msgDotImg;
    @Bind(R.id.refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.ad_view)
    ConvenientBanner adView;
    @Bind(R.id.option_view)
    ConvenientBanner optionView;
    @Bind(R.id.pic_list)
    RecyclerView picList;
    @Bind(R.id.tab_view)
    TabLayout tabView;
    @Bind(R.id.information_list)
    RecyclerView informationList;
    @Bind(R.id.app_bar)
    AppBarLayout mAppBarLyt;
    /**
     * News categories in tab order. Tab position i loads infoTypes.get(i), so this list and the
     * tabs must always be rebuilt together.
     */
    private List<SystemClassResponseParam> infoTypes;
    private BaseQuickAdapter<InformationResponseParam, BaseViewHolder> infoAdapter;
    /**
     * The same list object that infoAdapter displays. It is cleared and appended to in place,
     * never reassigned, so the adapter keeps seeing it.
     */
    private List<InformationResponseParam> infos;
    /**
     * Backing list of picAdapter, refilled in place by requestMidAd.
     */
    private List<AdResponseParam> midAds;
    private BaseQuickAdapter<AdResponseParam, BaseViewHolder> picAdapter;
    /**
     * Top banner ads, in the same order as the banner pages, so a banner click position indexes
     * straight into this list. It is null until the first non-empty response.
     */
    private List<AdResponseParam> ads;
    /**
     * Paging cursor for the current tab's news. It is replaced with a new object whenever the tab
     * or the city changes, and requestInfoList compares by identity to drop replies that belong to
     * an old cursor.
     */
    private PageParam page;
    /**
     * locatedCityId holds the id matched for the device's located city while the user is asked
     * whether to switch; cityId takes that value only on confirm.
     */
    private String cityId, locatedCityId;//当前加载城市ID
    /**
     * Built on first use by showCallDialog and reused afterwards.
     */
    private Dialog callDialog;

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViewsAndEvents() {
        initInformationList();
        initPicList();
        initListener();
        // getString returns null when no city was ever saved, and StringUtils.isEmpty treats that
        // as missing.
        cityId = App.getAppUserSharedPreferences().getString("cityId", null);
        if (StringUtils.isEmpty(cityId)) {
            currentLocation();
        } else {
            currentLocationWithSavedCity();
        }
        requestAd();
        requestMidAd();
    }

    private void initInformationList() {
        infos = new ArrayList<>();
        infoTypes = new ArrayList<>();
        // Each row shows the item's image, or only the placeholder when there is no URL. Null text
        // fields become empty strings via avoidNull, and the views line is the localized label, a
        // colon and the raw browse count.
        infoAdapter = new BaseQuickAdapter<InformationResponseParam, BaseViewHolder>(R.layout.item_home_info, infos) {
            @Override
            protected void convert(BaseViewHolder helper, InformationResponseParam item) {
                ImageView img = helper.getView(R.id.img);
                if (StringUtils.isEmpty(item.getImgurl())) {
                    GlideUtils.showImg(img, R.mipmap.default_img_ll);
                } else {
                    GlideUtils.showImg(img, R.mipmap.default_img_ll, item.getImgurl());
                }
                helper.setText(R.id.title_tv, StringUtils.avoidNull(item.getTitle()));
                helper.setText(R.id.content_tv, StringUtils.avoidNull(item.getInfo()));
                helper.setText(R.id.time_tv, StringUtils.avoidNull(item.getCreateDate()));
                helper.setText(R.id.author_tv, StringUtils.avoidNull(item.getMemberName()));
                helper.setText(R.id.count_tv, HomeFragment.this.getResources().getString(R.string.views)+":"+item.getBrowseCount());
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        informationList.setLayoutManager(linearLayoutManager);
        // Load more fetches the next page for whichever tab is selected and does nothing while
        // there are no categories. The page number advances only inside requestInfoList, after a
        // successful reply.
        infoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (infoTypes != null && infoTypes.size() > 0)
                    requestInfoList(infoTypes.get(tabView.getSelectedTabPosition()));
            }
        }, informationList);
        infoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("objectId", infos.get(position).getObjId());
                go(InformationDetailsActivity.class, bundle);
            }
        });
        informationList.setAdapter(infoAdapter);
        page = new PageParam();
    }

    private void initPicList() {
        midAds = new ArrayList<>();
        // Horizontal strip of middle ads that shows only images, with a placeholder when an ad has
        // no image URL.
        picAdapter = new BaseQuickAdapter<AdResponseParam, BaseViewHolder>(R.layout.item_home_mid_ad, midAds) {
            @Override
            protected void convert(BaseViewHolder helper, AdResponseParam item) {
                ImageView img = helper.getView(R.id.img);
                if (StringUtils.isEmpty(item.getImgurl())) {
                    GlideUtils.showImg(img, R.mipmap.default_img_l);
                } else {
                    GlideUtils.showImg(img, R.mipmap.default_img_l, item.getImgurl());
                }
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The type decides the target screen. Type "0" opens WebActivity with showType 0 and the
        // ad's content, and "1" opens it with showType 1 and the ad's link. Type "2" opens the
        // order screen when a user is signed in and the login screen otherwise, and "3" opens an
        // article using the content as its id. Any other type does nothing.
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AdResponseParam param = midAds.get(position);
                if (TextUtils.equals(param.getType(), "0")) {
                    Bundle linkBundle = new Bundle();
                    linkBundle.putString("title", param.getTitle());
                    linkBundle.putInt("showType", 0);
                    linkBundle.putString("content", param.getContent());
                    HomeFragment.this.go(WebActivity.class, linkBundle);
                } else if (TextUtils.equals(param.getType(), "1")) {
                    Bundle textBundle = new Bundle();
                    textBundle.putString("title", param.getTitle());
                    textBundle.putInt("showType", 1);
                    textBundle.putString("content", param.getLink());
                    HomeFragment.this.go(WebActivity.class, textBundle);
                } else if (TextUtils.equals(param.getType(), "2")) {
                    if (App.getCurrentUser() == null) {
                        go(LoginActivity.class);
                    } else {
                        Bundle bundle = new Bundle();
                        // The ad's content is used as the service object id, and the ad's service
                        // name, fee standard and info fill the rest of the service record passed
                        // to the order screen.
                        ServiceListResponseParam serviceInfo = new ServiceListResponseParam();
                        serviceInfo.setObjId(param.getContent());
                        serviceInfo.setTitle(param.getServiceName());
                        serviceInfo.setFeeStandard(param.getFeeStandard());
                        serviceInfo.setInfo(param.getInfo());
                        bundle.putSerializable("service", serviceInfo);
                        go(ServiceOrderActivity.class, bundle);
                    }
                } else if (TextUtils.equals(param.getType(), "3")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("objectId", param.getContent());
                    go(InformationDetailsActivity.class, bundle);
                }
            }
        });
        picList.setLayoutManager(linearLayoutManager);
        picList.setAdapter(picAdapter);
    }

    private void initListener() {
        // verticalOffset is 0 with the app bar fully expanded and negative once it starts
        // collapsing. Swipe-to-refresh is allowed only at 0, and leaving 0 also stops any spinner,
        // so the refresh gesture does not fight the list scroll.
        mAppBarLyt.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    refreshLyt.setEnabled(true);
                } else {
                    refreshLyt.setRefreshing(false);
                    refreshLyt.setEnabled(false);
                }
            }
        });
        // Same type rule as the middle strip's click handler, but indexed into ads.
        adView.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Guards clicks that arrive before the first ad response, while ads is still null.
                if (ads != null && ads.size() > 0) {
                    AdResponseParam param = ads.get(position);
                    if (TextUtils.equals(param.getType(), "0")) {
                        Bundle linkBundle = new Bundle();
                        linkBundle.putString("title", param.getTitle());
                        linkBundle.putInt("showType", 0);
                        linkBundle.putString("content", param.getContent());
                        HomeFragment.this.go(WebActivity.class, linkBundle);
                    } else if (TextUtils.equals(param.getType(), "1")) {
                        Bundle textBundle = new Bundle();
                        textBundle.putString("title", param.getTitle());
                        textBundle.putInt("showType", 1);
                        textBundle.putString("content", param.getLink());
                        HomeFragment.this.go(WebActivity.class, textBundle);
                    } else if (TextUtils.equals(param.getType(), "2")) {
                        if (App.getCurrentUser() == null) {
                            go(LoginActivity.class);
                        } else {
                            Bundle bundle = new Bundle();
                            ServiceListResponseParam serviceInfo = new ServiceListResponseParam();
                            serviceInfo.setObjId(param.getContent());
                            serviceInfo.setTitle(param.getServiceName());
                            serviceInfo.setFeeStandard(param.getFeeStandard());
                            serviceInfo.setInfo(param.getInfo());
                            bundle.putSerializable("service", serviceInfo);
                            go(ServiceOrderActivity.class, bundle);
                        }
                    } else if (TextUtils.equals(param.getType(), "3")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("objectId", param.getContent());
                        go(InformationDetailsActivity.class, bundle);
                    }
                }
            }
        });
        // Switching tabs drops the old list and cursor before asking for page one of the new
        // category. The fresh PageParam also makes any reply still in flight for the old tab be
        // ignored.
        tabView.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (infoTypes != null && infoTypes.size() > 0) {
                    page = new PageParam();
                    infos.clear();
                    infoAdapter.notifyDataSetChanged();
                    requestInfoList(infoTypes.get(tab.getPosition()));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Refresh reloads both ad strips. If the label shows a city name but no id was ever
        // resolved, the name is looked up first, and requestCityList then loads the categories.
        // Otherwise the categories reload for the current cityId. requestInfoTypeList is what
        // stops the spinner.
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestAd();
                requestMidAd();
                if (!TextUtils.equals(locationTv.getText().toString(), getResources().getString(R.string.chooseLocation)) && StringUtils.isEmpty(cityId)) {
                    requestCityList(locationTv.getText().toString());
                } else {
                    requestServiceClass();
                    requestInfoTypeList();
                }
            }
        });
    }

    /**
     * Used when no city is saved. A located city name is posted to mHandler as message 0x10 so it
     * can be looked up. With no city name, the categories load without a city id, and message 0x20
     * opens the city chooser.
     */
    private void currentLocation() {
        BaiduLocationTool baiduLocationTool = BaiduLocationTool.newInstance(getActivity());
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (!StringUtils.isEmpty(location.getCity())) {
                    Message message = Message.obtain();
                    message.obj = location.getCity();
                    message.what = 0x10;
                    mHandler.sendMessage(message);
                } else {
                    requestServiceClass();
                    requestInfoTypeList();
                    mHandler.sendEmptyMessage(0x20);
                }
            }
        });
    }
    /**
     * Used when a city is saved. If the located name contains the saved name, the saved city is
     * kept; a different located city goes to requestCityListToOfferSwitch, and a failed location
     * also keeps the saved city. For example, saved "Springfield" with located "Springfield City"
     * stays as is, while located "Shelbyville" triggers the switch check.
     */
    private void currentLocationWithSavedCity() {
        BaiduLocationTool baiduLocationTool = BaiduLocationTool.newInstance(getActivity());
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (!StringUtils.isEmpty(location.getCity())) {
                    if (location.getCity().contains(App.getAppUserSharedPreferences().getString("cityName", ""))){
                        locationTv.setText(App.getAppUserSharedPreferences().getString("cityName", ""));
                        requestServiceClass();
                        requestInfoTypeList();
                    }else{
                        requestCityListToOfferSwitch(location.getCity());
                    }
                } else {
                    locationTv.setText(App.getAppUserSharedPreferences().getString("cityName", ""));
                    requestServiceClass();
                    requestInfoTypeList();
                }
            }
        });
    }
    /**
     * This Handler is created without a Looper argument, so its messages are handled on the thread
     * that constructed the fragment. Message 0x10 shows and looks up a located city name, skipped
     * if unbind already cleared the views. Message 0x20 opens the chooser with request code 0x20,
     * which onActivityResult answers.
     */
    @SuppressLint("HandlerLeak")
    private  Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x10:
                    String cityName = (String) msg.obj;
                    if (locationTv != null) {
                        locationTv.setText(cityName);
                        requestCityList(cityName);
                    }
                    break;
                case 0x20:
                    Bundle bundle = new Bundle();
                    // choose tells the chooser whether a city id is already set.
                    bundle.putBoolean("choose", !StringUtils.isEmpty(cityId));
                    goForResult(ChooseCityActivity.class, bundle, 0x20);
                    break;
            }
        }
    };

    /**
     * Resolves a city name to an id by scanning the server city list for the first entry whose
     * text contains the name. A match is saved to preferences and the categories load, while no
     * match sends the user to the chooser. On a network error the categories load with whatever
     * cityId already holds.
     */
    private void requestCityList(final String cityName) {
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10/interface/api?c=1055", new HttpTool.HttpCallBack<CityListResponseObject>() {
            @Override
            public void onSuccess(CityListResponseObject resp) {
                if (resp.getList() != null) {
                    for (CityModel item : resp.getList()) {
                        if (item.getText().contains(cityName)) {
                            cityId = item.getValue();
                            break;
                        }
                    }
                }
                // cityId is set only by a match in the loop above. It is therefore still empty
                // here when nothing matched and no city was chosen before.
                if (StringUtils.isEmpty(cityId)) {
                    goForResult(ChooseCityActivity.class, 0x20);
                } else {
                	// commit writes synchronously, so the name and id are stored before the
                	// requests below start.
                	App.getAppUserSharedPreferences().edit().putString("cityName", cityName).commit();
                    App.getAppUserSharedPreferences().edit().putString("cityId", cityId).commit();
                    requestServiceClass();
                    requestInfoTypeList();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                requestServiceClass();
                requestInfoTypeList();
            }
        });
    }
    /**
     * Works like requestCityList, but the match goes into locatedCityId and cityId is left alone.
     * A match prompts the user to switch cities. No match, or a network error, keeps showing and
     * loading the saved city.
     */
    private void requestCityListToOfferSwitch(final String cityName) {
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10/interface/api?c=1055", new HttpTool.HttpCallBack<CityListResponseObject>() {
            @Override
            public void onSuccess(CityListResponseObject resp) {
                if (resp.getList() != null) {
                    for (CityModel item : resp.getList()) {
                        if (item.getText().contains(cityName)) {
                            locatedCityId = item.getValue();
                            break;
                        }
                    }
                }
                if (StringUtils.isEmpty(locatedCityId)) {
                    locationTv.setText(App.getAppUserSharedPreferences().getString("cityName", ""));
                    requestServiceClass();
                    requestInfoTypeList();
                } else {
                	promptSwitchCity(cityName);
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                locationTv.setText(App.getAppUserSharedPreferences().getString("cityName", ""));
                requestServiceClass();
                requestInfoTypeList();
            }
        });
    }
    
    /**
     * Asks whether to switch to the located city. Cancel keeps the saved city. Confirm adopts
     * locatedCityId, saves the name and id, and relabels the header. Both buttons end in the same
     * two category loads, so the screen fills whichever choice is made.
     */
    private void promptSwitchCity(final String cityName) {
        final com.evlavik.lifebutler365.view.Dialog promptDialog = new com.evlavik.lifebutler365.view.Dialog(getActivity());
        promptDialog.setTitle("温馨提示");
        promptDialog.setMessage("当前定位城市为"+cityName+"，是否需要切换");
        promptDialog.setConfirmText("确定");
        promptDialog.setCancelable(false);
        promptDialog.setCancelClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                locationTv.setText(App.getAppUserSharedPreferences().getString("cityName", ""));
           	 	requestServiceClass();
              	requestInfoTypeList();
            }
        });
        promptDialog.setConfirmClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            	cityId=locatedCityId;
            	App.getAppUserSharedPreferences().edit().putString("cityName", cityName).commit();
                App.getAppUserSharedPreferences().edit().putString("cityId", cityId).commit();
                locationTv.setText(cityName);
           	 	requestServiceClass();
              	requestInfoTypeList();
           
            }
        });
        promptDialog.show();
    }
    /**
     * 请求服务分类
     */
    private void requestServiceClass() {
        // Type "0" requests the city's service categories. A non-empty reply is split into pages
        // of ten for the grid banner. An empty reply or an error leaves the grid as it was, which
        // after a city change in onActivityResult means hidden.
        SystemClassRequestParam param = new SystemClassRequestParam();
        param.setType("0");
        param.setCityId(cityId);
        SystemClassRequestObject requestObject = new SystemClassRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/interface/api?c=1012", new HttpTool.HttpCallBack<SystemClassResponseObject>() {
            @Override
            public void onSuccess(SystemClassResponseObject resp) {
                List<SystemClassResponseParam> data = resp.getList();
                if (data != null && data.size() > 0) {
                    optionView.setVisibility(View.VISIBLE);
                    List<List<SystemClassResponseParam>> types = new ArrayList<>();
                    int page;
                    // The page count rounds up. For example, 23 categories give 23 / 10 + 1 = 3
                    // pages, built below as subLists [0,10), [10,20) and [20,23), while 20
                    // categories give exactly 2 pages.
                    if (data.size() % 10 == 0) {
                        page = data.size() / 10;
                    } else {
                        page = data.size() / 10 + 1;
                    }
                    // Each page is a subList view over data, not a copy, so data must not be
                    // structurally changed after this point.
                    for (int i = 0; i < page; i++) {
                        if (i == (page - 1)) {
                            types.add(data.subList(i * 10, data.size()));
                        } else {
                            types.add(data.subList(i * 10, i * 10 + 10));
                        }
                    }
                    // The grid is 180dp tall when there is more than one page or a single page
                    // holds more than five items, and 100dp otherwise. For example, 7 categories
                    // make one page of 7 and get 180dp, while 4 make one page of 4 and get 100dp.
                    if (types.size() > 1) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) optionView.getLayoutParams();
                        params.height = WindowUtils.dp2px(180);
                        optionView.setLayoutParams(params);
                    } else if (types.get(0).size() > 5) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) optionView.getLayoutParams();
                        params.height = WindowUtils.dp2px(180);
                        optionView.setLayoutParams(params);
                    } else {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) optionView.getLayoutParams();
                        params.height = WindowUtils.dp2px(100);
                        optionView.setLayoutParams(params);
                    }
                    optionView.setPages(new CBViewHolderCreator<BannerGridHolder>() {
                        @Override
                        public BannerGridHolder createHolder() {
                            BannerGridHolder holder = new BannerGridHolder();
                            holder.setOnItemClickListener(new BannerGridHolder.OnItemClickListener() {
                                @Override
                                public void OnItemClick(SystemClassResponseParam data) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("classType", data);
                                    // cityId is read when an item is clicked, not when the holder
                                    // is created, so it follows later city changes.
                                    bundle.putString("cityId", cityId);
                                    go(ServiceListActivity.class, bundle);
                                }
                            });
                            return holder;
                        }
                    }, types).setPageIndicator(new int[]{R.drawable.bg_dot_guide_default, R.drawable.bg_dot_guide_selected});

                }
            }

            @Override
            public void onError(String message, String errorCode) {

            }
        });
    }

    /**
     * 请求资讯分类
     */
    private void requestInfoTypeList() {
        // Type "1" requests the city's news categories. This reply also ends the pull-to-refresh
        // spinner, on success and on error alike.
        SystemClassRequestParam param = new SystemClassRequestParam();
        param.setType("1");
        param.setCityId(cityId);
        SystemClassRequestObject requestObject = new SystemClassRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/interface/api?c=1012", new HttpTool.HttpCallBack<SystemClassResponseObject>() {
            @Override
            public void onSuccess(SystemClassResponseObject resp) {
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                if (resp.getList() != null && resp.getList().size() > 0) {
                    tabView.setVisibility(View.VISIBLE);
                    // Old tabs and items are cleared and the cursor is reset before new tabs are
                    // added, because adding tabs fires the selection listener, which reads
                    // infoTypes and page.
                    infoTypes.clear();
                    tabView.removeAllTabs();
                    infos.clear();
                    page = new PageParam();
                    infoAdapter.notifyDataSetChanged();
                    // infoTypes must hold the new list before the first addTab. Adding the first
                    // tab to an empty TabLayout selects it, and onTabSelected then requests page
                    // one of infoTypes.get(0).
                    infoTypes = resp.getList();
                    for (SystemClassResponseParam item : infoTypes) {
                        tabView.addTab(tabView.newTab().setText(item.getName()));
                    }
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 请求资讯信息
     */
    private void requestInfoList(SystemClassResponseParam item) {
        // Fetches the current page of one category and appends it to infos. requestObject keeps a
        // reference to the page object that is current at call time.
        InformationListRequestParam param = new InformationListRequestParam();
        param.setCateId(item.getCateId());
        InformationListRequestObject requestObject = new InformationListRequestObject();
        requestObject.setParam(param);
        requestObject.setPage(page);
        httpTool.post(requestObject, "http://203.0.113.10/interface/api?c=1082", new HttpTool.HttpCallBack<InformationResponseObject>() {
            @Override
            public void onSuccess(InformationResponseObject resp) {
                // A tab or city change replaces page, so a reply whose cursor is no longer current
                // belongs to an old category. Such a reply is dropped without touching the list or
                // the load-more state.
                if (requestObject.getPage() != page) {
                    return;
                }
                if (resp.getList() != null && resp.getList().size() > 0) {
                    infos.addAll(resp.getList());
                    // The page number advances only when items arrive, so an empty reply leaves
                    // the cursor in place.
                    page.setPage(page.getPage() + 1);
                    infoAdapter.notifyDataSetChanged();
                }
                // count is the server's total for the category. For example, with count 25, pages
                // of 10, 10 and 5 bring infos to 25 and end loading, while 20 of 25 only completes
                // this load.
                if (infos.size() >= resp.getCount()) {
                    infoAdapter.loadMoreEnd();
                } else {
                    infoAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                // Marks the load as failed without changing the page number, so a retry asks for
                // the same page.
                infoAdapter.loadMoreFail();
            }
        });
    }

    /**
     * 首页顶部广告
     */
    private void requestAd() {
        // addr "0" selects the top banner ads. The image list is built in the same order as ads,
        // so banner position i matches ads.get(i). An empty reply or an error keeps the previous
        // banner.
        AdRequestParam param = new AdRequestParam();
        param.setAddr("0");
        AdRequestObject requestObject = new AdRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/interface/api?c=1081", new HttpTool.HttpCallBack<AdResponseObject>() {
            @Override
            public void onSuccess(AdResponseObject resp) {
                if (resp.getList() != null && resp.getList().size() > 0) {
                    ads = resp.getList();
                    List<String> img = new ArrayList<String>();
                    for (AdResponseParam item : resp.getList()) {
                        img.add(item.getImgurl());
                    }
                    adView.setPages(new CBViewHolderCreator<BannerViewImageHolder>() {
                        @Override
                        public BannerViewImageHolder createHolder() {
                            return new BannerViewImageHolder();
                        }
                    }, img).setPageIndicator(new int[]{R.drawable.bg_dot_guide_default, R.drawable.bg_dot_guide_selected});
                }
            }

            @Override
            public void onError(String message, String errorCode) {

            }
        });
    }

    /**
     * 首页中部广告
     */
    private void requestMidAd() {
        // addr "2" selects the middle strip. midAds is cleared and refilled in place because
        // picAdapter holds that same list.
        AdRequestParam param = new AdRequestParam();
        param.setAddr("2");
        AdRequestObject requestObject = new AdRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/interface/api?c=1081", new HttpTool.HttpCallBack<AdResponseObject>() {
            @Override
            public void onSuccess(AdResponseObject resp) {
                if (resp.getList() != null && resp.getList().size() > 0) {
                    midAds.clear();
                    midAds.addAll(resp.getList());
                    picAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String message, String errorCode) {

            }
        });
    }

    /**
     * 获取未读消息
     */
    private void requestUnReadMsg() {
        // type is "0" without a signed-in user and "2" with one. A positive num shows the dot on
        // the message button, and zero hides it.
        SystemUnreadRequestObject requestObject = new SystemUnreadRequestObject();
        SystemUnreadRequestParam param = new SystemUnreadRequestParam();
        if (App.getCurrentUser() == null) {
            param.setType("0");
        } else {
            param.setType("2");
        }
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/interface/api?c=1086", new HttpTool.HttpCallBack<HomeUnReadMsgResponseObject>() {
            @Override
            public void onSuccess(HomeUnReadMsgResponseObject resp) {
                if (resp.getResponse().getNum() > 0) {
                    msgDotImg.setVisibility(View.VISIBLE);
                } else {
                    msgDotImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String message, String errorCode) {

            }
        });
    }

    @OnClick({R.id.location_lyt, R.id.message_lyt, R.id.search_tv, R.id.quick_order_img, R.id.phone_order_img})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.location_lyt:
                Bundle cityBundle = new Bundle();
                cityBundle.putBoolean("choose", !StringUtils.isEmpty(cityId));
                goForResult(ChooseCityActivity.class, cityBundle, 0x20);
                break;
            case R.id.message_lyt:
                msgDotImg.setVisibility(View.GONE);
                go(SystemMessageActivity.class);
                break;
            case R.id.search_tv:
                Bundle bundle = new Bundle();
                bundle.putString("cityId", cityId);
                go(SearchSIActivity.class, bundle);
                break;
            case R.id.quick_order_img:
                if (App.getCurrentUser() == null) {
                    go(LoginActivity.class);
                } else {
                    go(QuickOrderActivity.class);
                }
                break;
            case R.id.phone_order_img:
                // The phone number comes from the app-wide data dictionary. If the dictionary is
                // empty, it is fetched first, and requestDataIndex makes the same decision once it
                // has loaded.
                if (App.getDataIndex().size() > 0) {
                    if (StringUtils.isEmpty(App.getDataIndex().get("SERVICE_PHONE"))) {
                        showToast(getResources().getString(R.string.NoCustomerServicePhone));
                    } else {
                        showCallDialog();
                    }
                } else {
                    requestDataIndex();
                }
                break;
        }
    }

    /**
     * 请求数据字典
     */
    private void requestDataIndex() {
        // The loading indicator is hidden on both paths. The app-wide dictionary is cleared and
        // rebuilt from the reply, keyed by code, so other screens that read it see the new values
        // too.
        showLoading();
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10/interface/api?c=1023", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                hideLoading();
                App.getDataIndex().clear();
                for (DataIndexResponseParam data : resp.getList()) {
                    App.getDataIndex().put(data.getCode(), data.getVal());
                }
                if (StringUtils.isEmpty(App.getDataIndex().get("SERVICE_PHONE"))) {
                    showToast(getResources().getString(R.string.NoCustomerServicePhone));
                } else {
                    showCallDialog();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * 呼叫电话
     */
    private void showCallDialog() {
        // The dialog is built only once, so its message shows the number present at that first
        // build. The dial button reads the dictionary again each time it is tapped. ACTION_DIAL
        // opens the dialer with the number filled in and does not place the call itself.
        if (callDialog == null) {
            callDialog = new Dialog(getActivity(), R.style.NoTitleDialogStyle);
            callDialog.setContentView(R.layout.dialog_call_phone);
            callDialog.setCanceledOnTouchOutside(false);
            TextView cancelTv = (TextView) callDialog.findViewById(R.id.cancel_tv);
            TextView callTv = (TextView) callDialog.findViewById(R.id.call_tv);
            TextView contentTv = (TextView) callDialog.findViewById(R.id.content_tv);
            contentTv.setText(getResources().getString(R.string.whetherCall) + App.getDataIndex().get("SERVICE_PHONE"));
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callDialog.dismiss();
                }
            });
            callTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callDialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + App.getDataIndex().get("SERVICE_PHONE")));
                    startActivity(intent);
                }
            });
        }
        callDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 0x20, the city chooser, is handled. The chosen
        // city is saved, the category views are hidden and emptied, the cursor is reset, and both
        // category lists reload. Ads are not reloaded because their requests carry no city.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0x20:
                    cityId = data.getStringExtra("cityId");
                    // avoidNull keeps a missing name from being shown or saved as null, while the
                    // id is stored exactly as returned.
                    String cityName = StringUtils.avoidNull(data.getStringExtra("cityName"));
                    locationTv.setText(cityName);
                    App.getAppUserSharedPreferences().edit().putString("cityName", cityName).commit();
                    App.getAppUserSharedPreferences().edit().putString("cityId", cityId).commit();
                    tabView.removeAllTabs();
                    tabView.setVisibility(View.GONE);
                    optionView.setVisibility(View.GONE);
                    infos.clear();
                    infoAdapter.notifyDataSetChanged();
                    page = new PageParam();
                    requestServiceClass();
                    requestInfoTypeList();
                    break;
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The unread count is requested only when a user is signed in. The top banner auto-turns
        // every 5000 ms while the fragment is resumed and stops in onPause.
        if (App.getCurrentUser() != null) {
            requestUnReadMsg();
        }
        adView.startTurning(5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        adView.stopTurning();
    }
}
