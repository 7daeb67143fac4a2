/*
 * Shows a map centred on the device's position, with markers for nearby stores, a card for the
 * tapped store, and buttons that open search, brand street, tenant application, store details or
 * navigation. initViewsAndEvents starts location updates. Each callback that carries a city sets
 * up the map, recentres it with a position marker, and posts the coordinates to fetch stores,
 * whose records travel inside each marker's extras. A marker tap copies its record into storeInfo,
 * which the store card and navigation button then read. The tenants label follows the current
 * user's shop id and shop status, and MapView receives the fragment's lifecycle calls.
 */
package com.evlavik.lifebutler365.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.base.BaseFragment;
import com.evlavik.lifebutler365.base.SaveUserTool;
import com.evlavik.lifebutler365.model.request.BaseRequestObject;
import com.evlavik.lifebutler365.model.request.NearbyStoreRequestObject;
import com.evlavik.lifebutler365.model.request.NearbyStoreRequestParam;
import com.evlavik.lifebutler365.model.response.MemberResponseObject;
import com.evlavik.lifebutler365.model.response.NearbyStoreResponseObject;
import com.evlavik.lifebutler365.model.response.NearbyStoreResponseParam;
import com.evlavik.lifebutler365.ui.activity.found.BaiduRoteActivity;
import com.evlavik.lifebutler365.ui.activity.found.BrandStreetActivity;
import com.evlavik.lifebutler365.ui.activity.found.SearchSMActivity;
import com.evlavik.lifebutler365.ui.activity.found.ShopDetailsActivity;
import com.evlavik.lifebutler365.ui.activity.found.TenantsActivity;
import com.evlavik.lifebutler365.ui.activity.login.LoginActivity;
import com.evlavik.lifebutler365.utils.baidu.BaiduLocationTool;
import com.evlavik.lifebutler365.utils.comm.CommUtils;
import com.evlavik.lifebutler365.utils.comm.GlideUtils;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.comm.WindowUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment {


    @Bind(R.id.map_view)
    MapView mapView;
    @Bind(R.id.store_lyt)
    LinearLayout storeLyt;
    @Bind(R.id.store_img)
    ImageView storeImg;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.cate_tv)
    TextView cateTv;
    @Bind(R.id.address_tv)
    TextView addressTv;
    @Bind(R.id.tenants_tv)
    TextView tenantsTv;
    private BaiduLocationTool baiduLocationTool;
    /**
     * Both coordinates stay 0.0 until the first location callback; back_center_img treats 0.0 as
     * no position yet.
     */
    private double longitude,     //经度
            latitude;      //纬度
    /**
     * Null until the first initMap call; loadShopData's success callback and the marker listener
     * both dereference it.
     */
    private BaiduMap baiduMap;
    /**
     * Record of the last tapped store marker, null until one is tapped; the store card and the
     * navigation button act only when it is set.
     */
    private NearbyStoreResponseParam storeInfo;

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_found;
    }

    @Override
    protected void initViewsAndEvents() {
        // The location tool is created here and started at once, so nothing on the map is drawn
        // until a location arrives.
        baiduLocationTool = BaiduLocationTool.newInstance(getActivity());
        currentLocation();
    }

    /**
     * 实时定位
     */
    private void currentLocation() {
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {

            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // The coordinates are stored even when the city is empty, but the map is only set
                // up for callbacks that carry a city.
                longitude = bdLocation.getLongitude();
                latitude = bdLocation.getLatitude();
                if (!StringUtils.isEmpty(bdLocation.getCity())) {
                    // initMap must run first because loadShopData's success callback adds overlays
                    // through baiduMap. Every callback with a city repeats both steps.
                    initMap();
                    loadShopData();
                }
            }

        });

    }


    /**
     * 加载店铺信息
     */
    private void loadShopData() {
        // Sends the coordinates held at call time, which are the ones just received in
        // onReceiveLocation.
        NearbyStoreRequestParam param = new NearbyStoreRequestParam();
        param.setLat(latitude);
        param.setLon(longitude);
        NearbyStoreRequestObject requestObject = new NearbyStoreRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1090", new HttpTool.HttpCallBack<NearbyStoreResponseObject>() {

            @Override
            public void onSuccess(NearbyStoreResponseObject resp) {
                // A null or empty list leaves the map unchanged; errors are received by the empty
                // onError below.
                if (resp.getList() != null && resp.getList().size() > 0) {
                    List<OverlayOptions> option = new ArrayList<OverlayOptions>();
                    // One icon descriptor is shared by every store marker in this batch.
                    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.store_icon);
                    for (int i = 0; i < resp.getList().size(); i++) {
                        //把店铺数据放入bundle
                        Bundle bundle = new Bundle();
                        // The whole store record is kept under the key "info"; onMarkerClick reads
                        // it back with the same key and casts it to NearbyStoreResponseParam, so
                        // key and type must stay in step.
                        bundle.putSerializable("info", resp.getList().get(i));
                        OverlayOptions option2 = new MarkerOptions()
                                .position(new LatLng(resp.getList().get(i).getLat(), resp.getList().get(i).getLon()))
                                .icon(bitmap)
                                .title(resp.getList().get(i).getName()).extraInfo(bundle);
                        option.add(option2);
                    }

                    //在地图上批量添加
                    baiduMap.addOverlays(option);
                }
            }

            @Override
            public void onError(String message, String errorCode) {

            }
        });
    }

    /**
     * 加载会员信息
     */
    private void requestMemberInfo() {
        // Fetches the member record, saves it and installs it as App's current user, then relabels
        // tenantsTv using the same branching as onResume.
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10/lifekeeper365_interface/api?c=1011", new HttpTool.HttpCallBack<MemberResponseObject>() {

            @Override
            public void onSuccess(MemberResponseObject resp) {
                SaveUserTool.saveObject(resp.getResponse());
                App.setUser(resp.getResponse());
                if (App.getCurrentUser() != null) {
                    // Empty shop id shows the tenants text; status "0", "1", "2" or "3" shows the
                    // review, approved, failure or disable text; any other status leaves the label
                    // as it was.
                    if (StringUtils.isEmpty(App.getCurrentUser().getShopId())) {
                        tenantsTv.setText(getResources().getString(R.string.tenants));
                    } else if (TextUtils.equals(App.getCurrentUser().getShopStatus(), "0")) {
                        tenantsTv.setText(getResources().getString(R.string.tenantsReview));
                    } else if (TextUtils.equals(App.getCurrentUser().getShopStatus(), "1")) {
                        tenantsTv.setText(getResources().getString(R.string.tenantsApproved));
                    } else if (TextUtils.equals(App.getCurrentUser().getShopStatus(), "2")) {
                        tenantsTv.setText(getResources().getString(R.string.tenantsFailure));
                    } else if (TextUtils.equals(App.getCurrentUser().getShopStatus(), "3")) {
                        tenantsTv.setText(getResources().getString(R.string.tenantsDisable));
                    }
                }
            }

            @Override
            public void onError(String message, String errorCode) {

            }
        });
    }

    /**
     * 加载地图
     */
    private void initMap() {
        // Only the first call configures the view and caches the map. Later calls skip this block
        // but still replace the marker listener and recentre the map.
        if (baiduMap == null) {
//            百度logo居右显示
            mapView.setLogoPosition(LogoPosition.logoPostionRightTop);
            //不显示地图上的缩放控件（+,-）
            mapView.showZoomControls(false);
            baiduMap = mapView.getMap();
        }
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // 获得extraInfo中的数据
                if (marker.getExtraInfo() != null) {
                    // Store markers from loadShopData carry a bundle with "info"; the position
                    // marker from showMyLocation is added without extraInfo.
                    storeInfo = (NearbyStoreResponseParam) marker.getExtraInfo().getSerializable("info");
                    if (storeInfo != null) {
                        //创建InfoWindow展示的view
                        TextView labelTv = new TextView(getContext());
                        labelTv.setBackgroundResource(R.drawable.bg_corner_border);
                        // Padding is given in raw pixels, while the window offset below is
                        // converted from dp.
                        labelTv.setPadding(30, 20, 30, 30);
                        labelTv.setTextColor(getResources().getColor(R.color.colorBlue));
                        labelTv.setText(storeInfo.getName());
                        //创建InfoWindow , 传入view， 地理坐标， y 轴偏移量
                        InfoWindow mInfoWindow = new InfoWindow(labelTv, marker.getPosition(), -WindowUtils.dp2px(30));

                        //显示InfoWindow
                        baiduMap.showInfoWindow(mInfoWindow);

                        // With no image URL only the placeholder is shown; otherwise the
                        // placeholder is passed along with the URL to be loaded.
                        if (StringUtils.isEmpty(storeInfo.getImgUrl())) {
                            GlideUtils.showImg(storeImg, R.mipmap.default_img_z);
                        } else {
                            GlideUtils.showImg(storeImg, R.mipmap.default_img_z, storeInfo.getImgUrl());
                        }
                        storeLyt.setVisibility(View.VISIBLE);
                        nameTv.setText(StringUtils.avoidNull(storeInfo.getName()));
                        cateTv.setText(StringUtils.avoidNull(storeInfo.getCateName()));
                        // Each part goes through avoidNull before joining; for example, address
                        // "North Rd" and distance "120" give "North Rd 120m".
                        addressTv.setText(StringUtils.avoidNull(storeInfo.getAddr()) + " " + StringUtils.avoidNull(storeInfo.getDistance()) + "m");
                    } else {
                        storeLyt.setVisibility(View.GONE);
                    }

                }
                // Returning true marks the marker click as handled, for every marker tapped,
                // whether or not it carried a store.
                return true;
            }

        });


        // Runs on every initMap call, so each location callback with a city recentres the map and
        // adds another position marker.
        showMyLocation();
    }

    /**
     * 显示自己位置
     */
    private void showMyLocation() {
        //创建定位坐标点对象
        LatLng p = new LatLng(latitude, longitude);

        //定义地图状态
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(p)
                .zoom(15f)
                .build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        baiduMap.setMapStatus(mMapStatusUpdate);

        //创建OverlayOptions属性类
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.location_icon);

        // Unlike the store markers, this one carries no extraInfo bundle.
        OverlayOptions option = new MarkerOptions()
                .position(p)
                .icon(bitmap);

        //在地图上添加点
        baiduMap.addOverlay(option);
    }

    @OnClick({R.id.back_center_img, R.id.search_tv, R.id.tenants_tv, R.id.brand_street_tv, R.id.store_lyt, R.id.navigation_tv})
    void onClick(View view) {
        // A bundle is created only in the branches that pass data to the next screen.
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.store_lyt:
                // Does nothing until a marker has been tapped; the record's id is passed as
                // "shopId".
                if (storeInfo != null) {
                    bundle = new Bundle();
                    bundle.putString("shopId", storeInfo.getRecordId());
                    go(ShopDetailsActivity.class, bundle);
                }
                break;
            case R.id.search_tv:
                go(SearchSMActivity.class);
                break;
            case R.id.tenants_tv:
                // With no logged-in user, the login screen opens and the rest of the checks are
                // skipped.
                if (App.getCurrentUser() == null) {
                    go(LoginActivity.class);
                    return;
                }
                // avoidNull lets a null type be compared safely; type "2" blocks a new application
                // with a toast.
                if (StringUtils.avoidNull(App.getCurrentUser().getType()).equals("2")) {
                    showToast(this.getString(R.string.You_have_already_applied_for_a_master_and_you_cant_apply_again));
                    return;
                }
                // Empty shop id or any status other than "0" and "3" opens TenantsActivity; "0"
                // and "3" only show a hint toast.
                if (StringUtils.isEmpty(App.getCurrentUser().getShopId())) {
                    go(TenantsActivity.class);
                } else if (TextUtils.equals(App.getCurrentUser().getShopStatus(), "0")) {
                    showToast(getResources().getString(R.string.shopReviewHint));
                } else if (TextUtils.equals(App.getCurrentUser().getShopStatus(), "3")) {
                    showToast(getResources().getString(R.string.shopDisableHint));
                } else {
                    go(TenantsActivity.class);
                }
                break;
            case R.id.brand_street_tv:
                go(BrandStreetActivity.class);
                break;
            case R.id.navigation_tv:
                if (storeInfo != null) {
                    // Prefers the installed Baidu Map app, then the second package checked below,
                    // and otherwise falls back to the in-app route screen.
                    if (CommUtils.checkMapAppsIsExist(getActivity(), "com.baidu.BaiduMap")) {
                        try {
                            // The store's coordinates go into the destination as latitude then
                            // longitude; for example, 31.2 and 121.5 give "latlng:31.2,121.5". A
                            // malformed intent URI throws URISyntaxException, which is only
                            // logged.
                            Intent intent = Intent.getIntent("intent://map/direction?destination=latlng:"
                                    + storeInfo.getLat() + "," + storeInfo.getLon()
                                    + "|name:我的目的地&mode=driving" +
                                    "&&src=appname#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                            startActivity(intent); //启动调用
                        } catch (URISyntaxException e) {
                            Log.e("intent", e.getMessage());
                        }
                    } else if (CommUtils.checkMapAppsIsExist(getActivity(), "com.autonavi.minimap")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);

                        // Latitude and longitude are appended as separate lat and lon query
                        // parameters.
                        Uri uri = Uri.parse("androidamap://navi?sourceApplication=appname&poiname=fangheng&lat=" + storeInfo.getLat()
                                + "&lon=" + storeInfo.getLon() + "&dev=1&style=2");
                        intent.setData(uri);
                        startActivity(intent);
                    } else {
                        // The in-app route screen receives the store's coordinates as doubles
                        // under "lat" and "lon".
                        bundle = new Bundle();
                        bundle.putDouble("lat", storeInfo.getLat());
                        bundle.putDouble("lon", storeInfo.getLon());
                        go(BaiduRoteActivity.class, bundle);
                    }
                }
                break;
            case R.id.back_center_img:
                // Does nothing before the map exists or while either coordinate is still 0.0;
                // newLatLng moves only the centre and keeps the current zoom.
                if (baiduMap != null && latitude != 0.0 && longitude != 0.0) {
                    baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The label is set first from the cached user so it shows at once, and requestMemberInfo
        // then refreshes it when the reply arrives; neither happens when no user is logged in.
        if (App.getCurrentUser() != null) {
            if (StringUtils.isEmpty(App.getCurrentUser().getShopId())) {
                tenantsTv.setText(getResources().getString(R.string.tenants));
            } else if (TextUtils.equals(App.getCurrentUser().getShopStatus(), "0")) {
                tenantsTv.setText(getResources().getString(R.string.tenantsReview));
            } else if (TextUtils.equals(App.getCurrentUser().getShopStatus(), "1")) {
                tenantsTv.setText(getResources().getString(R.string.tenantsApproved));
            } else if (TextUtils.equals(App.getCurrentUser().getShopStatus(), "2")) {
                tenantsTv.setText(getResources().getString(R.string.tenantsFailure));
            } else if (TextUtils.equals(App.getCurrentUser().getShopStatus(), "3")) {
                tenantsTv.setText(getResources().getString(R.string.tenantsDisable));
            }
            requestMemberInfo();
        }
        // MapView needs the host's resume, pause, save-state and destroy calls forwarded to it;
        // the null checks skip forwarding when the view is not bound.
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        //在fragment执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        if (mapView != null)
            try {
                mapView.onDestroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        super.onDestroy();
    }
}
