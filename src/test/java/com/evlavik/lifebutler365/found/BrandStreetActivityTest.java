/*
 * Opens the start screen, waits for the Found tab's view, and follows Brand Street to its screen.
 * The test checks the title, waits for three store rows, and confirms the third row is 安心搬家.
 * Tapping that row's navigation must start the route screen with the store's latitude and
 * longitude as extras.
 */
package com.evlavik.lifebutler365.found;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ServerTestCase;
import com.evlavik.lifebutler365.ui.activity.MainActivity;
import com.evlavik.lifebutler365.ui.activity.found.BaiduRoteActivity;
import com.evlavik.lifebutler365.ui.activity.found.BrandStreetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.evlavik.lifebutler365.found.Screens.found;
import static com.evlavik.lifebutler365.found.Screens.rows;
import static com.evlavik.lifebutler365.found.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Brand Street opens from the Found tab and lists the stores nearby; a row's navigation routes to it.
 */
public class BrandStreetActivityTest extends ServerTestCase {

    @Test
    public void listsTheStoresNearby() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // found(main) stays null until the Found tab's view exists, so the click has to wait for
        // it.
        waitUntil(() -> found(main) != null);
        found(main).findViewById(R.id.brand_street_tv).performClick();
        // The click is only recorded, so the test checks the recorded intent's target and builds
        // the screen from that same intent itself.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BrandStreetActivity.class.getName(), intent.getComponent().getClassName());
        BrandStreetActivity street = Robolectric.buildActivity(BrandStreetActivity.class, intent).setup().get();
        assertEquals("品牌街", text(street, R.id.actionbar_title));
        RecyclerView stores = street.findViewById(R.id.store_list);
        waitUntil(() -> rows(stores).size() == 3);
        View last = rows(stores).get(2);
        assertEquals("安心搬家", text(last, R.id.name_tv));

        last.findViewById(R.id.navigation_tv).performClick();
        Intent route = shadowOf(street).getNextStartedActivity();
        assertEquals(BaiduRoteActivity.class.getName(), route.getComponent().getClassName());
        // A missing extra would read the default 0 and fail. The small delta allows for double
        // rounding only.
        assertEquals(30.268, route.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(120.15, route.getDoubleExtra("lon", 0), 1e-9);
    }
}
