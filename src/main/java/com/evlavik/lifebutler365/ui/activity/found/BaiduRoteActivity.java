/*
 * Shows a read-only map with a store marker at the lat/lon passed in, starting centred on it at
 * zoom 15. It then starts location updates and adds a second marker at the first fix that has a
 * city. When that happens the map recentres on the midpoint of the two points at the wider zoom
 * 13, so both can be in view. The map view's resume, pause and destroy calls are forwarded from
 * the activity lifecycle.
 */
package com.evlavik.lifebutler365.ui.activity.found;

import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.utils.baidu.BaiduLocationTool;
import com.evlavik.lifebutler365.utils.comm.StringUtils;

/**
 * 路线（未安装地图应用时的导航）：地图上标出起点（当前位置）和终点（店铺），只读。
 */
public class BaiduRoteActivity extends BaseActivity {

    /**
     * end is fixed from the extras. start stays null until a usable fix arrives, and setting it is
     * what makes every later fix be ignored.
     */
    private LatLng end, start;
    private MapView mapView;
    private BaiduMap baiduMap;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing extra reads as 0.0, which would put the store at latitude 0, longitude 0.
        end = new LatLng(extras.getDouble("lat"), extras.getDouble("lon"));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_baidu_rote;
    }

    @Override
    protected void initViewsAndEvents() {
        mapView = findViewById(R.id.map_view);
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(end).zoom(15).build()));
        baiduMap.addOverlay(new MarkerOptions().position(end).icon(BitmapDescriptorFactory.fromResource(R.mipmap.store_icon)));
        BaiduLocationTool.newInstance(this).startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // 只取第一次成功的定位（城市为空是定位失败）作为起点，地图移到起点和终点的中间
                if (start == null && !StringUtils.isEmpty(bdLocation.getCity())) {
                    start = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                    baiduMap.addOverlay(new MarkerOptions().position(start).icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_icon)));
                    // Plain coordinate averaging: start (30.0, 120.0) and end (30.2, 120.4) give
                    // the centre (30.1, 120.2).
                    LatLng middle = new LatLng((start.latitude + end.latitude) / 2, (start.longitude + end.longitude) / 2);
                    baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(middle).zoom(13).build()));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView has to receive the activity's lifecycle calls so that its rendering pauses,
        // resumes and is released along with the screen.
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
