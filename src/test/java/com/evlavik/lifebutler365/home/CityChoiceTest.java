/*
 * Covers the Home service city. With coarse location granted, the located city becomes both the
 * label and the saved cityId; the label then opens the city chooser, whose search screen narrows
 * to one city that travels back to Home through two activity results. A second test stops the stub
 * server, checks that a pull still ends its refresh, and that a later Home start shows a city
 * saved in preferences.
 */
package com.evlavik.lifebutler365.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.ui.activity.ChooseCityActivity;
import com.evlavik.lifebutler365.ui.activity.SearchCityActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The first Home display takes the located service city; the city label then lets the user search and pick another.
 */
public class CityChoiceTest extends HomeTestCase {

    @Test
    public void locatesHangzhouThenPicksNingboBySearch() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        View home = startHome();
        TextView label = (TextView) home.findViewById(R.id.location_tv);
        View options = home.findViewById(R.id.option_view);
        // The category banner showing marks the end of the first city's load.
        waitUntil(() -> options.getVisibility() == View.VISIBLE);
        assertEquals("杭州市", label.getText().toString());
        assertEquals("330100", App.getAppUserSharedPreferences().getString("cityId", null));
        assertEquals(2, pager(options).getAdapter().getCount());

        home.findViewById(R.id.location_lyt).performClick();
        // The chooser is started for a result with the choose flag set; the intent is kept so main
        // can receive the answer for it later.
        Intent chooseIntent = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertTrue(chooseIntent.getBooleanExtra("choose", false));
        ChooseCityActivity choose = open(main, ChooseCityActivity.class);
        View cities = choose.findViewById(R.id.city_list);
        TextView located = (TextView) choose.findViewById(R.id.current_position_tv);
        waitUntil(() -> "杭州市".equals(located.getText().toString()));
        // An id of 0 makes texts read each row itself, so these three rows are text views.
        assertEquals(Arrays.asList("杭州市", "南京市", "宁波市"), texts(cities, 0));

        choose.findViewById(R.id.search_tv).performClick();
        SearchCityActivity search = open(choose, SearchCityActivity.class);
        ((EditText) search.findViewById(R.id.search_et)).setText("宁");
        ListView found = (ListView) search.findViewById(R.id.city_list);
        // The filter applies as the text is set, without running the looper.
        assertEquals(1, found.getAdapter().getCount());
        assertEquals("宁波市", found.getAdapter().getItem(0));
        found.performItemClick(null, 0, 0);
        Intent picked = shadowOf(search).getResultIntent();
        assertEquals("330200", picked.getStringExtra("cityId"));

        // The search result goes to the chooser, which finishes at once and passes its own result
        // on; main then receives it for the chooser intent kept earlier.
        shadowOf(choose).receiveResult(shadowOf(choose).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        assertTrue(choose.isFinishing());
        shadowOf(main).receiveResult(chooseIntent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        assertEquals("宁波市", label.getText().toString());
        assertEquals("330200", App.getAppUserSharedPreferences().getString("cityId", null));
        assertEquals("宁波市", App.getAppUserSharedPreferences().getString("cityName", null));
        // Picking a city reloads the categories, so the banner is awaited again before reading its
        // single grid page.
        waitUntil(() -> options.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("家政保洁", "家电维修", "搬家"), gridNames(options, 0));
        assertEquals(1, pager(options).getAdapter().getCount());
    }

    @Test
    public void failedCityListStillEndsTheRefreshAndKeepsTheSavedCity() throws Exception {
        // With the stub server stopped, the Home requests, the city list among them, fail.
        StubServer.stop();
        View home = startHome();
        TextView label = (TextView) home.findViewById(R.id.location_tv);
        waitUntil(() -> "杭州市".equals(label.getText().toString()));
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) home.findViewById(R.id.refresh_lyt);
        pull(refresh);
        // The refresh indicator must clear although the city list request fails.
        waitUntil(() -> !refresh.isRefreshing());

        // the saved city differs from the located one
        App.getAppUserSharedPreferences().edit().putString("cityId", "330200").putString("cityName", "宁波市").commit();
        // A fresh Home start must show the saved city, not the located one.
        View again = startHome();
        waitUntil(() -> "宁波市".equals(((TextView) again.findViewById(R.id.location_tv)).getText().toString()));
    }
}
