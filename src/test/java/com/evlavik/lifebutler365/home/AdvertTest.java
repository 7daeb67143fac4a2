/*
 * Logs in and starts the Home screen, then waits for the banner pager and a picture strip with two
 * items. It taps each of the four banner pages and the first strip row, checking the screen each
 * one opens. The first page opens a WebActivity with inline HTML and the second a WebActivity that
 * loads a URL. The third opens ServiceOrderActivity for a service and the fourth
 * InformationDetailsActivity for an article. The strip row also opens an article.
 */
package com.evlavik.lifebutler365.home;

import android.view.View;
import android.webkit.WebView;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ui.activity.WebActivity;
import com.evlavik.lifebutler365.ui.activity.home.InformationDetailsActivity;
import com.evlavik.lifebutler365.ui.activity.home.ServiceOrderActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each Home advert opens its target: an HTML page, a web address, a service's order form or an article.
 */
public class AdvertTest extends HomeTestCase {

    @Test
    public void eachAdvertTypeOpensItsTarget() throws Exception {
        loginWithToken("seed-token-1");
        View home = startHome();
        View banner = home.findViewById(R.id.ad_view);
        View strip = home.findViewById(R.id.pic_list);
        // The banner is usable only once its pager has an adapter, and the strip must show both of
        // its items.
        waitUntil(() -> pager(banner).getAdapter() != null && count(strip) == 2);

        page(banner, 0).performClick();
        WebActivity html = open(main, WebActivity.class);
        assertEquals("春季大扫除", text(html, R.id.actionbar_title));
        // The inline page goes through loadDataWithBaseURL, so the shadow's last data holds the
        // advert's HTML exactly.
        assertEquals("<p>春季保洁服务八折</p>", shadowOf((WebView) html.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data);
        started(main);

        page(banner, 1).performClick();
        WebActivity link = open(main, WebActivity.class);
        // The link page is loaded by address instead, and it is read from the last loaded URL.
        assertEquals("https://localhost:8365/brand.html", shadowOf((WebView) link.findViewById(R.id.web_view)).getLastLoadedUrl());
        started(main);

        page(banner, 2).performClick();
        ServiceOrderActivity order = open(main, ServiceOrderActivity.class);
        // The service order form is filled from the advert's service, with its type and
        // description shown.
        assertEquals("日常保洁", text(order, R.id.type_tv));
        assertEquals("2小时上门打扫", text(order, R.id.service_details_tv));
        started(main);

        page(banner, 3).performClick();
        InformationDetailsActivity article = open(main, InformationDetailsActivity.class);
        // The article title loads asynchronously, so the test waits for it instead of asserting at
        // once.
        waitUntil(() -> "春季家电清洗小常识".equals(text(article, R.id.title_tv)));
        started(main);

        // The strip's first row opens a different article, "搬家打包清单", through the same details
        // screen.
        clickRow(strip, 0);
        InformationDetailsActivity stripArticle = open(main, InformationDetailsActivity.class);
        waitUntil(() -> "搬家打包清单".equals(text(stripArticle, R.id.title_tv)));
    }
}
