/*
 * Each test drives the service list screen under Robolectric and checks it against the stub
 * backend's data. The first test starts on the logged-in home screen and taps the first category
 * in the options grid. It checks that the started intent carries the city id, then follows it and
 * waits for one page of rows and then a later row. It taps that row and returns an OK result. The
 * second test builds the list straight from a category extra and a city id, leaves a next-page
 * load pending, and pulls to refresh.
 */
package com.evlavik.lifebutler365.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.model.response.ServiceListResponseParam;
import com.evlavik.lifebutler365.model.response.SystemClassResponseParam;
import com.evlavik.lifebutler365.ui.activity.home.ServiceListActivity;
import com.evlavik.lifebutler365.ui.activity.home.ServiceOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A Home category lists the city's services of that category, page by page; a row opens the order form,
 * and a posted order closes the list.
 */
public class ServiceListTest extends HomeTestCase {

    @Test
    public void listsCategoryServicesAndClosesAfterOrder() throws Exception {
        loginWithToken("seed-token-1");
        View home = startHome();
        View options = home.findViewById(R.id.option_view);
        waitUntil(() -> options.getVisibility() == View.VISIBLE);
        GridView grid = (GridView) page(options, 0);
        grid.performItemClick(null, 0, 0);
        // Peeking rather than getting leaves the started intent queued on the shadow, so it can
        // still be taken afterwards.
        Intent intent = shadowOf(main).peekNextStartedActivity();
        assertEquals("330100", intent.getStringExtra("cityId"));
        ServiceListActivity list = open(main, ServiceListActivity.class);
        assertEquals("家政保洁", text(list, R.id.actionbar_title));
        View rows = list.findViewById(R.id.service_list);
        // The list first settles at 11 rows; the wait below then expects a twelfth title, so
        // exactly one more row arrives after the first batch.
        waitUntil(() -> count(rows) == 11);
        assertEquals(Arrays.asList("日常保洁", "2小时上门打扫"), Arrays.asList(texts(rows, R.id.title_tv).get(0), texts(rows, R.id.content_tv).get(0)));
        waitUntil(() -> texts(rows, R.id.title_tv).size() == 12);
        assertEquals("窗帘清洗", texts(rows, R.id.title_tv).get(11));

        clickRow(rows, 11);
        // Popping the request started for a result also gives the intent that receiveResult needs
        // below to route the reply.
        Intent order = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(ServiceOrderActivity.class.getName(), order.getComponent().getClassName());
        // The tapped row is index 11, the twelfth, and it must carry the service whose id is "12"
        // as a serialized extra.
        assertEquals("12", ((ServiceListResponseParam) order.getSerializableExtra("service")).getObjId());
        // The list must react to an OK result from the order screen by finishing itself.
        shadowOf(list).receiveResult(order, Activity.RESULT_OK, new Intent());
        assertTrue(list.isFinishing());
    }

    @Test
    public void refreshWhileTheNextPageLoadsShowsTheFirstPageOnly() throws Exception {
        SystemClassResponseParam cate = new SystemClassResponseParam();
        cate.setCateId("101");
        cate.setName("家政保洁");
        ServiceListActivity list = Robolectric.buildActivity(ServiceListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ServiceListActivity.class).putExtra("classType", cate).putExtra("cityId", "330100")).setup().get();
        View rows = list.findViewById(R.id.service_list);
        waitUntil(() -> count(rows) == 11);
        loadMorePending((RecyclerView) rows);
        pull((SwipeRefreshLayout) list.findViewById(R.id.refresh_lyt));
        // Waiting for at least 11 rather than exactly 11 means a late page appended after the
        // refresh shows as a count above 11 and fails the next assertion, instead of timing out.
        waitUntil(() -> count(rows) >= 11);
        assertEquals(11, count(rows));
        assertEquals("日常保洁", texts(rows, R.id.title_tv).get(0));
    }
}
