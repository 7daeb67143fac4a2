/*
 * Centres a read-only map at zoom 15 on the lat/lon passed in and places a store marker there. It
 * forwards resume, pause and destroy from the activity to the map view.
 */
package com.evlavik.lifebutler365.ui.activity.found;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;

/**
 * 店铺位置：地图以店铺为中心并标出店铺（只读）。
 */
public class ShopMapActivity extends BaseActivity {

    private double lat, lon;
    private MapView mapView;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Both values default to 0.0 if the extra is missing.
        lat = extras.getDouble("lat");
        lon = extras.getDouble("lon");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_shop_map;
    }

    @Override
    protected void initViewsAndEvents() {
        mapView = findViewById(R.id.map_view);
        mapView.showZoomControls(false);
        BaiduMap baiduMap = mapView.getMap();
        LatLng latLng = new LatLng(lat, lon);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(15).build()));
        baiduMap.addOverlay(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.store_icon)));
    }

    /**
     * The map view must receive the activity's lifecycle calls so it pauses with the screen and
     * releases its resources on destroy.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
