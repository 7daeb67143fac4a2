/*
 * Checks Home content and its paging. The first test waits for both tabs and a first page, then
 * checks the ad and category banners, tab titles and first row, lets the list fetch its second
 * page and switches tabs. The second holds a next-page answer pending, switches tabs and checks
 * that only the new tab's rows remain.
 */
package com.evlavik.lifebutler365.home;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.utils.comm.WindowUtils;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * The Home page shows the adverts, the city's service categories and the information tabs with their articles.
 */
public class HomePageTest extends HomeTestCase {

    @Test
    public void showsAdsCategoriesAndArticles() throws Exception {
        View home = startHome();
        View list = home.findViewById(R.id.information_list);
        TabLayout tabs = (TabLayout) home.findViewById(R.id.tab_view);
        waitUntil(() -> tabs.getTabCount() == 2 && count(list) > 10);

        assertEquals(4, pager(home.findViewById(R.id.ad_view)).getAdapter().getCount());
        View options = home.findViewById(R.id.option_view);
        assertEquals(View.VISIBLE, options.getVisibility());
        // With categories shown, the banner is 180 dp high, converted to pixels by WindowUtils.
        assertEquals(WindowUtils.dp2px(180), options.getLayoutParams().height);
        assertEquals(2, pager(options).getAdapter().getCount());
        // Ten categories fill the first grid page; the remaining two sit on the second.
        assertEquals(10, gridNames(options, 0).size());
        assertEquals("家政保洁", gridNames(options, 0).get(0));
        assertEquals(Arrays.asList("甲醛治理", "家具安装"), gridNames(options, 1));
        assertEquals("生活常识", tabs.getTabAt(0).getText());
        assertEquals("居家指南", tabs.getTabAt(1).getText());

        assertEquals("衣柜防潮", texts(list, R.id.title_tv).get(0));
        assertEquals("衣柜防潮的小方法", texts(list, R.id.content_tv).get(0));
        assertEquals("2026-02-10 10:00:00", texts(list, R.id.time_tv).get(0));
        assertEquals("管家小编", texts(list, R.id.author_tv).get(0));
        assertEquals("浏览:9", texts(list, R.id.count_tv).get(0));
        // the list laid out to its end asks for the second page
        waitUntil(() -> texts(list, R.id.title_tv).size() == 12);
        // The last of the twelve titles comes from the second page.
        assertEquals("春季家电清洗小常识", texts(list, R.id.title_tv).get(11));

        tabs.getTabAt(1).select();
        waitUntil(() -> texts(list, R.id.title_tv).equals(Arrays.asList("防盗门开锁注意事项", "搬家打包清单")));
    }

    @Test
    public void switchingTabsWhileTheNextPageLoadsListsOnlyTheNewTab() throws Exception {
        View home = startHome();
        View list = home.findViewById(R.id.information_list);
        TabLayout tabs = (TabLayout) home.findViewById(R.id.tab_view);
        waitUntil(() -> tabs.getTabCount() == 2 && count(list) == 11);
        // loadMorePending sends the next-page request and leaves its answer waiting, so the tab
        // switch happens first.
        loadMorePending((RecyclerView) list);
        tabs.getTabAt(1).select();
        waitUntil(() -> count(list) > 0);
        // settle lets the late next-page answer arrive, so the assertion shows it added none of
        // the old tab's rows.
        settle();
        assertEquals(Arrays.asList("防盗门开锁注意事项", "搬家打包清单"), texts(list, R.id.title_tv));
    }
}
