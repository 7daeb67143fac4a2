/*
 * Lets the user pick a point on a Baidu map and hands it back to the calling screen. Once location
 * permission is granted, or straight away below API 23, a BaiduLocationTool fix centres the map on
 * the device. Each map tap stores the tapped coordinates in latitude/longitude and shows a pin
 * there. submit() then returns them as "lat" and "lon" extras. The activity's lifecycle callbacks
 * are forwarded to the MapView.
 */
package com.evlavik.lifebutler365.ui.activity.found;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.PermissionChecker;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.utils.baidu.BaiduLocationTool;
import com.evlavik.lifebutler365.utils.comm.StringUtils;

/**
 * 地图取值点
 */

public class MapTagActivity extends BaseActivity {
    private BaiduMap baiduMap;
    private static final int ACCESS_FINE_LOCATION_REQUEST_CODE = 0x12;
    private BaiduLocationTool baiduLocationTool;
    /**
     * Both stay 0.0 until the first map tap; submit() reads the pair (0, 0) as nothing tagged yet.
     */
    private double latitude , longitude;
    @Bind(R.id.title_right)
    TextView submitTv;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_map_tag;
    }

    @Bind(R.id.map_view)
    MapView mapView;
    @Override
    protected void initViewsAndEvents() {
        submitTv.setText(getResources().getString(R.string.Submit));
        submitTv.setVisibility(View.VISIBLE);
        // Runtime permissions exist only from API 23; below that the permission comes with
        // install, so location starts at once. When it is not yet granted, location starts later
        // from onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23) {
            if (PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, ACCESS_FINE_LOCATION_REQUEST_CODE);
            }else {
                baiduLocationTool = BaiduLocationTool.newInstance(this);
                currentLocation();
            }
        }else{
            baiduLocationTool = BaiduLocationTool.newInstance(this);
            currentLocation();
        }
    }
    /**
     * baiduLocationTool must already exist; each branch that calls this assigns the tool just
     * before.
     */
    private void currentLocation(){
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener(){

            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Fixes without a city name are ignored, so the map is centred only once a fix
                // carries a city.
                if(!StringUtils.isEmpty(bdLocation.getCity())) {
                    initMap(bdLocation.getLatitude(),bdLocation.getLongitude());
                }
            }
        });
    }
    private void initMap(double lat,double lon){
        // Map setup and the tap listener are installed once; later fixes only recentre the camera
        // through showView.
        if(baiduMap==null) {
            mapView.setLogoPosition(LogoPosition.logoPostionRightTop);
            //隐藏地图缩放控件
            mapView.showZoomControls(false);
            baiduMap = mapView.getMap();
            baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
                @Override
                public boolean onMapPoiClick(MapPoi mapPoi) {
                    return false;
                }

                @Override
                public void onMapClick(LatLng latLng) {
                    latitude = latLng.latitude;
                    longitude = latLng.longitude;
                    ImageView imageView = new ImageView(getApplicationContext());
                    imageView.setImageResource(R.mipmap.icon_map_dw);
                    // The pin image is shown as an info window anchored at the tapped point with
                    // no vertical offset.
                    InfoWindow mInfoWindow = new InfoWindow(imageView, latLng, 0);
                    baiduMap.showInfoWindow(mInfoWindow);
                }
            });
        }
        showView(lat,lon);
    }
    private void showView(double lat,double lon){
        LatLng latLng = new LatLng(lat,lon);
        // Centres the camera on the given point at zoom level 15.
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(latLng).zoom(15)
                .build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        baiduMap.setMapStatus(mMapStatusUpdate);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == ACCESS_FINE_LOCATION_REQUEST_CODE) {
            // An empty result array, as when the request is interrupted, counts as denial and only
            // shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                baiduLocationTool = BaiduLocationTool.newInstance(this);
                currentLocation();
            } else {
                showToast(getResources().getString(R.string.settingLocationPermission));
            }
        }
    }
    @OnClick(R.id.title_right)
    void submit(){
        // Because (0, 0) means no point chosen, a tap at exactly latitude 0, longitude 0 is
        // treated as untagged.
        if(latitude == 0 && longitude == 0){
            showToast(getResources().getString(R.string.pleaseTag));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("lat",latitude);
        intent.putExtra("lon",longitude);
        // Only this path sets a result; leaving the screen any other way gives the caller the
        // default cancelled result.
        setResult(RESULT_OK,intent);
        finish();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The map view must get the activity's resume and pause calls so it can resume and pause
        // itself; the null check skips forwarding when the field is not bound.
        if(mapView!=null) {
            mapView.onResume();

        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        if(mapView!=null) {
            mapView.onPause();
        }

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(mapView!=null) {
            mapView.onSaveInstanceState(outState);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        if(mapView!=null){
            try {
                // Exceptions thrown while tearing the map down are printed and swallowed so they
                // do not escape onDestroy.
                mapView.onDestroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
