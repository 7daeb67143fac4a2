/*
 * Drives the store and master search screen against StubServer data. The first test waits for
 * three nearby stores and two masters and checks their formatted texts. It then searches the store
 * tab by name and opens a shop, switches to the master tab, searches again and opens a master's
 * page. The other two tests add copies of a shop or a master so that more than one page exists.
 * They leave the next-page load pending, press search and check that only the first page stays
 * listed.
 */
package com.evlavik.lifebutler365.found;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ServerTestCase;
import com.evlavik.lifebutler365.ui.activity.found.MasterDetailsActivity;
import com.evlavik.lifebutler365.ui.activity.found.SearchSMActivity;
import com.evlavik.lifebutler365.ui.activity.found.ShopDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;

import static com.evlavik.lifebutler365.found.Screens.rows;
import static com.evlavik.lifebutler365.found.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Found search lists the stores and masters near the location, and searches the selected tab by name.
 */
public class SearchSMActivityTest extends ServerTestCase {

    @Test
    public void searchesStoresAndMastersNearby() throws Exception {
        // It is built with no intent, so setup() alone starts the first nearby load for both
        // lists.
        SearchSMActivity activity = Robolectric.buildActivity(SearchSMActivity.class).setup().get();
        RecyclerView stores = activity.findViewById(R.id.store_list);
        RecyclerView masters = activity.findViewById(R.id.master_list);
        // Both lists fill on their own, so the wait covers three store rows and two master rows
        // together.
        waitUntil(() -> rows(stores).size() == 3 && rows(masters).size() == 2);
        View store = rows(stores).get(0);
        assertEquals("洁净家政", text(store, R.id.name_tv));
        assertEquals("家政保洁", text(store, R.id.cate_tv));
        // The address row joins the street address and the distance with a space, as in "… 1号
        // 231m".
        assertEquals("西湖区文三路1号 231m", text(store, R.id.address_tv));
        View master = rows(masters).get(0);
        assertEquals("王师傅", text(master, R.id.name_tv));
        assertEquals("综合评分:4.4", text(master, R.id.score_tv));
        // The master's distance shows as "距离你" followed by metres, here 332m.
        assertEquals("距离你332m", text(master, R.id.distance_tv));

        ((EditText) activity.findViewById(R.id.search_et)).setText("快修");
        activity.findViewById(R.id.search_tv).performClick();
        waitUntil(() -> rows(stores).size() == 1);
        assertEquals("快修小铺", text(rows(stores).get(0), R.id.name_tv));
        assertEquals(2, rows(masters).size());
        rows(stores).get(0).performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        // The store row's click intent names ShopDetailsActivity and passes the shop's record id,
        // "2", as shopId.
        assertEquals("2", shop.getStringExtra("shopId"));

        ((TabLayout) activity.findViewById(R.id.tab_view)).getTabAt(1).select();
        ((EditText) activity.findViewById(R.id.search_et)).setText("李");
        // The condition is true at once, so this only gives waitUntil's pass a chance to run the
        // work queued by the tab switch and the text change before the search press.
        waitUntil(() -> true);
        activity.findViewById(R.id.search_tv).performClick();
        // "李" on the master tab leaves one master, whose row is then opened.
        waitUntil(() -> rows(masters).size() == 1);
        rows(masters).get(0).performClick();
        Intent masterPage = shadowOf(activity).getNextStartedActivity();
        assertEquals(MasterDetailsActivity.class.getName(), masterPage.getComponent().getClassName());
        // The master page intent carries both ids: masterId "2" and memberId "1202".
        assertEquals("2", masterPage.getStringExtra("masterId"));
        assertEquals("1202", masterPage.getStringExtra("memberId"));
    }

    @Test
    public void searchWhileTheNextStoresLoadListsTheFirstPageOnly() throws Exception {
        // The shop named "安心搬家" is cloned eight times with record ids "n1" to "n8". With the three
        // shops already there, this gives eleven stores.
        JSONObject far = StubServer.find("shops", "name", "安心搬家");
        for (int i = 1; i <= 8; i++) {
            StubServer.rows("shops").add(((JSONObject) far.clone()).fluentPut("recordId", "n" + i));
        }
        SearchSMActivity activity = Robolectric.buildActivity(SearchSMActivity.class).setup().get();
        RecyclerView stores = activity.findViewById(R.id.store_list);
        // Eleven adapter items means the first page is listed before the next page is requested.
        waitUntil(() -> stores.getAdapter().getItemCount() == 11);
        loadMorePending(stores);
        // The search box is left empty, so this press reloads the stores without a filter while
        // the next page is still pending.
        activity.findViewById(R.id.search_tv).performClick();
        // The wait accepts eleven or more, and the exact check then fails if the pending page was
        // appended after the search.
        waitUntil(() -> stores.getAdapter().getItemCount() >= 11);
        assertEquals(11, stores.getAdapter().getItemCount());
        // Row 0 is still the first seeded store, which shows the list was replaced rather than
        // extended.
        assertEquals("洁净家政", text(rows(stores).get(0), R.id.name_tv));
    }

    @Test
    public void searchWhileTheNextMastersLoadListsTheFirstPageOnly() throws Exception {
        // Master "2" is cloned with record ids "3" to "11", nine copies. With the two existing
        // masters, that makes eleven.
        JSONObject li = StubServer.find("masters", "recordId", "2");
        for (int i = 3; i <= 11; i++) {
            StubServer.rows("masters").add(((JSONObject) li.clone()).fluentPut("recordId", String.valueOf(i)));
        }
        SearchSMActivity activity = Robolectric.buildActivity(SearchSMActivity.class).setup().get();
        RecyclerView masters = activity.findViewById(R.id.master_list);
        ((TabLayout) activity.findViewById(R.id.tab_view)).getTabAt(1).select();
        // The master tab is selected before the wait, so the count read is for the master list
        // once that tab has loaded.
        waitUntil(() -> masters.getAdapter().getItemCount() == 11);
        loadMorePending(masters);
        activity.findViewById(R.id.search_tv).performClick();
        waitUntil(() -> masters.getAdapter().getItemCount() >= 11);
        assertEquals(11, masters.getAdapter().getItemCount());
        // The first master row is unchanged after the search, so no late page took its place.
        assertEquals("王师傅", text(rows(masters).get(0), R.id.name_tv));
    }
}
