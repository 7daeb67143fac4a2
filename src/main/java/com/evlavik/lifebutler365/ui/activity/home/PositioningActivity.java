/*
 * Lets the user pick a service location on a map and type an address, returning both as the
 * result. From API 23 the fine-location permission is requested first. Once granted, the first fix
 * with a city moves the map there, selects that point and prefills the address with the city. Map
 * taps select a new point through the same showPoint path, which stores location and draws the
 * marker. Confirming requires a selected point, but the address text may be empty.
 */
package com.evlavik.lifebutler365.ui.activity.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.PermissionChecker;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.utils.baidu.BaiduLocationTool;
import com.evlavik.lifebutler365.utils.comm.StringUtils;

/**
 * 选择服务地址的位置：从当前定位开始，点地图改选位置，填写地址文字，确定后返回 location（LatLng）和 address。
 */
public class PositioningActivity extends BaseActivity {

    /**
     * Identifies this screen's permission request, so onRequestPermissionsResult ignores any other
     * request code.
     */
    private static final int ACCESS_FINE_LOCATION_REQUEST_CODE = 0x12;
    private MapView mapView;
    private EditText addressEt;
    private BaiduMap baiduMap;
    /**
     * The selected point. It stays null until a fix or a map tap, and submit refuses to finish
     * while it is null.
     */
    private LatLng location;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_positioning;
    }

    @Override
    protected void initViewsAndEvents() {
        mapView = findViewById(R.id.map_view);
        addressEt = findViewById(R.id.address_et);
        TextView submitTv = findViewById(R.id.title_right);
        submitTv.setText(getResources().getString(R.string.sure));
        submitTv.setVisibility(View.VISIBLE);
        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // Taps on points of interest are not turned into a selection here.
                return false;
            }

            @Override
            public void onMapClick(LatLng latLng) {
                showPoint(latLng);
            }
        });
        // Runtime permission checks apply only from API 23. Older versions go straight to
        // locating.
        if (Build.VERSION.SDK_INT >= 23
                && PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, ACCESS_FINE_LOCATION_REQUEST_CODE);
        } else {
            currentLocation();
        }
    }

    private void currentLocation() {
        BaiduLocationTool.newInstance(this).startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // 只用第一次成功的定位（城市为空是定位失败）：地图移到当前位置并选中它，地址先填城市
                if (location == null && !StringUtils.isEmpty(bdLocation.getCity())) {
                    // A map tap also sets location, so a fix that arrives after the user has
                    // tapped neither moves the map nor overrides their choice.
                    LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                    baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(15).build()));
                    showPoint(latLng);
                    // The city is written only into an empty address box, so text the user has
                    // already typed is kept.
                    if (StringUtils.isEmpty(StringUtils.getEditString(addressEt))) {
                        addressEt.setText(StringUtils.avoidNull(bdLocation.getCity()));
                    }
                }
            }
        });
    }

    /**
     * 选中一个点并在那里显示标记（InfoWindow 只显示一个，新标记替换旧的）。
     */
    private void showPoint(LatLng latLng) {
        // location and the marker are always set together, so the point shown is the point submit
        // returns.
        location = latLng;
        ImageView imageView = new ImageView(getApplicationContext());
        imageView.setImageResource(R.mipmap.icon_map_dw);
        // The last argument is the window's vertical offset; at 0 the icon sits right on the
        // chosen point.
        baiduMap.showInfoWindow(new InfoWindow(imageView, latLng, 0));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == ACCESS_FINE_LOCATION_REQUEST_CODE) {
            // An empty grantResults array is treated like a denial: only the toast is shown and no
            // location is started.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                currentLocation();
            } else {
                showToast(getResources().getString(R.string.settingLocationPermission));
            }
        }
    }

    private void submit() {
        if (location == null) {
            showToast(getResources().getString(R.string.pleaseTag));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("location", location);
        // The address is read from the box at confirm time and may be empty; only location is
        // checked.
        intent.putExtra("address", StringUtils.getEditString(addressEt));
        setResult(RESULT_OK, intent);
        finish();
    }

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
