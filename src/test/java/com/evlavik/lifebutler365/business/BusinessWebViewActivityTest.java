/*
 * Opens the rule page screen from four rows: three on the Business tab, and the privileges row of
 * the member centre after a login. For each, it checks the action bar title string and that the
 * HTML handed to the WebView starts with the page's own heading. assertPage idles the main looper
 * before clicking, so work still pending on the source screen is done first. It then waits until
 * the shadow WebView has recorded a loadDataWithBaseURL call.
 */
package com.evlavik.lifebutler365.business;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ServerTestCase;
import com.evlavik.lifebutler365.ui.activity.MainActivity;
import com.evlavik.lifebutler365.ui.activity.business.BusinessWebViewActivity;
import com.evlavik.lifebutler365.ui.activity.my.MemberCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The three rule rows of the Business tab and the member centre's "privileges" each show their own page.
 */
public class BusinessWebViewActivityTest extends ServerTestCase {

    @Test
    public void eachRowShowsItsRulePage() throws Exception {
        // One MainActivity serves all three rows. Each open builds a fresh page screen from the
        // intent started by the click.
        MainActivity main = Screens.businessTab();
        assertPage(main, R.id.agency_rules_tv, R.string.Agency_rules, "<h3>代理商规则</h3>");
        assertPage(main, R.id.Distribution_rules_tv, R.string.Distribution_rules, "<h3>区域配送规则</h3>");
        assertPage(main, R.id.Application_master_tv, R.string.Application_master, "<h3>申请成为师傅</h3>");

        // Only the member centre row is reached after logging in; the Business tab rows are opened
        // without it.
        loginWithToken("seed-token-1");
        MemberCenterActivity center = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        assertPage(center, R.id.privilege_tv, R.string.Member_privileges, "<h3>会员特权</h3>");
    }

    private static void assertPage(Activity from, int row, int title, String html) throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        BusinessWebViewActivity page = Screens.open(from, row, BusinessWebViewActivity.class);
        WebView webView = (WebView) page.findViewById(R.id.webview);
        waitUntil(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        assertEquals(string(title), ((TextView) page.findViewById(R.id.actionbar_title)).getText().toString());
        // The comparison uses startsWith, so only the page's leading heading is fixed.
        assertEquals(true, shadowOf(webView).getLastLoadDataWithBaseURL().data.startsWith(html));
    }
}
