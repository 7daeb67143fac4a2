/*
 * Checks the Found tab's map and its path to a shop. openFound waits until the map holds four
 * markers, the own position and three shops, with marker index 1 to 3 being shops. The first test
 * checks the map centre and zoom, that the centre button moves back to the own position, and that
 * tapping a shop marker shows its info window and fills the store panel, which opens the shop's
 * details. The second test checks navigation: nothing without a chosen shop, the in-app route with
 * no map app installed, then the Baidu Maps and Amap intents as each package is installed.
 */
package com.evlavik.lifebutler365.found;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ServerTestCase;
import com.evlavik.lifebutler365.ui.activity.MainActivity;
import com.evlavik.lifebutler365.ui.activity.found.BaiduRoteActivity;
import com.evlavik.lifebutler365.ui.activity.found.ShopDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.evlavik.lifebutler365.found.Screens.found;
import static com.evlavik.lifebutler365.found.Screens.map;
import static com.evlavik.lifebutler365.found.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shops on the map and navigating to one, on the Found tab.
 */
public class FindFragmentTest extends ServerTestCase {

    /** The Found tab once its map shows the own position and the 3 shops. */
    static View openFound(MainActivity activity) throws Exception {
        // Four markers means the own position plus the three shops, so both the fragment and all
        // markers are ready.
        waitUntil(() -> found(activity) != null && map(found(activity)).getMarkers().size() == 4);
        return found(activity);
    }

    @Test
    public void showsShopsOnTheMapAndOpensOne() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View found = openFound(activity);
        BaiduMap map = map(found);
        // The map is centred on the own position, latitude 30.274085, at zoom 15.
        assertEquals(30.274085, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(15f, map.getMapStatus().zoom, 0);
        assertEquals("洁净家政", map.getMarkers().get(1).getTitle());
        assertEquals("安心搬家", map.getMarkers().get(3).getTitle());
        map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(30.30, 120.20)));
        found.findViewById(R.id.back_center_img).performClick();
        // After the map is moved to another point, the centre button brings the target back to the
        // own position.
        assertEquals(30.274085, map.getMapStatus().target.latitude, 1e-9);
        waitUntil(() -> true);

        // Marker 2 is 快修小铺. Tapping it shows an info window with the name and fills the store
        // panel with the name, categories, and address plus distance.
        Marker fix = map.getMarkers().get(2);
        map.performMarkerClick(fix);
        assertEquals("快修小铺", ((TextView) map.getShownInfoWindow().getView()).getText().toString());
        assertEquals(View.VISIBLE, found.findViewById(R.id.store_lyt).getVisibility());
        assertEquals("快修小铺", text(found, R.id.name_tv));
        assertEquals("家电维修,开锁换锁", text(found, R.id.cate_tv));
        assertEquals("西湖区教工路8号 723m", text(found, R.id.address_tv));

        found.findViewById(R.id.store_lyt).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The details screen gets the shop's recordId as the string extra shopId.
        assertEquals("2", next.getStringExtra("shopId"));
    }

    @Test
    public void navigatesToTheChosenShop() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View found = openFound(activity);
        found.findViewById(R.id.navigation_tv).performClick();
        // With no shop chosen yet, navigation starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // no map app: the in-app route from here to the shop
        map(found).performMarkerClick(map(found).getMarkers().get(1));
        waitUntil(() -> true);
        found.findViewById(R.id.navigation_tv).performClick();
        // No map app package is installed here, so the route opens in-app.
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaiduRoteActivity.class.getName(), route.getComponent().getClassName());
        BaiduRoteActivity rote = Robolectric.buildActivity(BaiduRoteActivity.class, route).setup().get();
        BaiduMap roteMap = map(rote.getWindow().getDecorView());
        // The route map holds two markers: index 0 at the shop, at 30.276 and 120.156, and index 1
        // at the own position.
        waitUntil(() -> roteMap.getMarkers().size() == 2);
        assertEquals(30.276, roteMap.getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(120.156, roteMap.getMarkers().get(0).getPosition().longitude, 1e-9);
        assertEquals(30.274085, roteMap.getMarkers().get(1).getPosition().latitude, 1e-9);

        // Baidu Maps installed: its direction intent
        install("com.baidu.BaiduMap");
        waitUntil(() -> true);
        // With the Baidu Maps package present, the intent targets that package with a direction
        // URI that starts with the shop's coordinates.
        found.findViewById(R.id.navigation_tv).performClick();
        Intent baidu = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        assertTrue(baidu.getDataString(), baidu.getDataString().startsWith("bdapp://map/direction?destination=latlng:30.276,120.156|"));

        // only Amap installed: its navigation intent
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.baidu.BaiduMap");
        // Baidu Maps is removed before Amap is added, so this checks that Amap is used when it is
        // the only map app.
        install("com.autonavi.minimap");
        waitUntil(() -> true);
        found.findViewById(R.id.navigation_tv).performClick();
        Intent amap = shadowOf(activity).getNextStartedActivity();
        assertTrue(amap.getDataString(), amap.getDataString().startsWith("androidamap://navi?") && amap.getDataString().contains("lat=30.276&lon=120.156"));
    }

    /**
     * Gives the shadow package manager a minimal PackageInfo with an ApplicationInfo, so the
     * package counts as installed for the app's checks.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
