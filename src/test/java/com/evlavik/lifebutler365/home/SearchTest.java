/*
 * Drives the search screen through the hot-search screen: each tap on the search bar starts hot
 * search for a result, and answer passes that result back so the two search fragments reload. The
 * search and hotIntent fields carry state between these helpers, so openHot must run before
 * answer. The first test walks a hot word, a typed key, clearing the key, clearing history and a
 * posted order; the other two check that a pull during a pending next page leaves just the first
 * page.
 */
package com.evlavik.lifebutler365.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ui.activity.home.HotSearchActivity;
import com.evlavik.lifebutler365.ui.activity.home.SearchSIActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Home search lists services and information; a hot word or a typed key filters both and is kept as
 * history until the history is cleared; a posted order from a service row closes the search.
 */
public class SearchTest extends HomeTestCase {

    /**
     * The search screen under test, set by each test before the helpers use it.
     */
    private SearchSIActivity search;
    /**
     * The last hot-search intent, kept by openHot so answer can return the result for it.
     */
    private Intent hotIntent;

    @Test
    public void searchesByHotWordAndTypedKey() throws Exception {
        loginWithToken("seed-token-1");
        View home = startHome();
        waitUntil(() -> home.findViewById(R.id.option_view).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.search_tv).performClick();
        search = open(main, SearchSIActivity.class);
        View services = search.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.service_list);
        View infos = search.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.information_list);
        // Both fragments first load unfiltered, eleven items each.
        waitUntil(() -> count(services) == 11 && count(infos) == 11);

        HotSearchActivity hot = openHot();
        waitUntil(() -> chips(hot, R.id.hot_list).equals(Arrays.asList("保洁", "维修")));
        ((ViewGroup) hot.findViewById(R.id.hot_list)).getChildAt(0).performClick();
        answer(hot);
        assertEquals("保洁", text(search, R.id.search_tv));
        assertEquals(View.VISIBLE, search.findViewById(R.id.delete_img).getVisibility());
        // The hot word matches five services and no information, so the information list empties.
        waitUntil(() -> texts(services, R.id.title_tv).equals(Arrays.asList("日常保洁", "深度保洁", "开荒保洁", "厨房保洁", "卫生间保洁"))
                && count(infos) == 0);

        HotSearchActivity typed = openHot();
        // The hot word used above is now kept as history.
        assertEquals(Collections.singletonList("保洁"), chips(typed, R.id.history_list));
        ((EditText) typed.findViewById(R.id.search_et)).setText("开锁");
        typed.findViewById(R.id.search_tv).performClick();
        answer(typed);
        // A typed key filters both lists, each down to one match.
        waitUntil(() -> texts(services, R.id.title_tv).equals(Collections.singletonList("上门开锁"))
                && texts(infos, R.id.title_tv).equals(Collections.singletonList("防盗门开锁注意事项")));

        // The delete mark clears the key, and both lists reload unfiltered.
        search.findViewById(R.id.delete_img).performClick();
        assertEquals("", text(search, R.id.search_tv));
        waitUntil(() -> count(services) == 11 && count(infos) == 11);

        HotSearchActivity history = openHot();
        // History keeps keys in the order they were used.
        assertEquals(Arrays.asList("保洁", "开锁"), chips(history, R.id.history_list));
        history.findViewById(R.id.delete_img).performClick();
        assertEquals(0, chips(history, R.id.history_list).size());
        // A freshly opened hot-search screen shows no history either, so clearing was stored.
        assertEquals(0, chips(openHot(), R.id.history_list).size());

        clickRow(services, 0);
        // A service row starts the order screen for a result; an OK answer finishes the search
        // screen.
        Intent order = shadowOf(search).getNextStartedActivityForResult().intent;
        shadowOf(search).receiveResult(order, Activity.RESULT_OK, new Intent());
        assertTrue(search.isFinishing());
    }

    @Test
    public void refreshWhileTheNextServicesLoadShowsTheFirstPageOnly() throws Exception {
        search = Robolectric.buildActivity(SearchSIActivity.class, new Intent().putExtra("cityId", "330100")).setup().get();
        RecyclerView services = search.findViewById(R.id.service_list);
        waitUntil(() -> count(services) == 11);
        // The next page is requested but not yet handled when the pull starts.
        loadMorePending(services);
        pull((SwipeRefreshLayout) services.getParent());
        waitUntil(() -> count(services) >= 11);
        // Exactly eleven, so the late second page was not added to the refreshed list.
        assertEquals(11, count(services));
        assertEquals("日常保洁", texts(services, R.id.title_tv).get(0));
    }

    @Test
    public void refreshWhileTheNextArticlesLoadShowsTheFirstPageOnly() throws Exception {
        List<JSONObject> articles = StubServer.rows("articles");
        search = Robolectric.buildActivity(SearchSIActivity.class, new Intent().putExtra("cityId", "330100")).setup().get();
        RecyclerView infos = search.findViewById(R.id.information_list);
        waitUntil(() -> count(infos) == 11);
        loadMorePending(infos);
        pull((SwipeRefreshLayout) infos.getParent());
        waitUntil(() -> count(infos) >= 11);
        assertEquals(11, count(infos));
        // The stub's last article row is listed first.
        assertEquals(articles.get(articles.size() - 1).getString("title"), texts(infos, R.id.title_tv).get(0));
    }

    /** Taps the search bar, which opens the hot-search screen. */
    private HotSearchActivity openHot() throws Exception {
        waitUntil(() -> true);
        search.findViewById(R.id.search_tv).performClick();
        // Taking the intent off the started list means each call reads the one its own tap
        // started.
        hotIntent = shadowOf(search).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(HotSearchActivity.class, hotIntent).setup().get();
    }

    /** Hands the hot-search screen's answer back to the search screen. */
    private void answer(HotSearchActivity hot) {
        // Hot search finishes itself once it has a key; the result is passed on only after that.
        assertTrue(hot.isFinishing());
        shadowOf(search).receiveResult(hotIntent, Activity.RESULT_OK, shadowOf(hot).getResultIntent());
    }

    /** The chip texts of a hot or history list (a history chip is a row of the text and its delete mark). */
    private static List<String> chips(Activity activity, int id) {
        ViewGroup list = (ViewGroup) activity.findViewById(id);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View chip = list.getChildAt(i);
            // A history chip is a row whose first child holds the text; a hot chip is the text
            // view itself.
            out.add(((TextView) (chip instanceof ViewGroup ? ((ViewGroup) chip).getChildAt(0) : chip)).getText().toString());
        }
        return out;
    }
}
