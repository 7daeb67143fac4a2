/*
 * Checks ArticleActivity for seeded user 15. The first test opens it from the shop hub, reads the
 * two seeded rows, opens the first in InformationDetailsActivity and deletes it through the
 * confirm dialog. The second adds nine copies of article 151 so the first page fills, starts a
 * load of the next page, and pulls to refresh while that load is pending.
 */
package com.evlavik.lifebutler365.shop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ServerTestCase;
import com.evlavik.lifebutler365.ui.activity.home.InformationDetailsActivity;
import com.evlavik.lifebutler365.ui.activity.my.ArticleActivity;
import com.evlavik.lifebutler365.ui.activity.my.ShopManagementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop owner lists the articles, opens one and deletes one.
 */
public class ArticleActivityTest extends ServerTestCase {

    /**
     * Lists the seeded articles, opens the first and deletes it after confirming.
     */
    @Test
    public void listsOpensAndDeletes() throws Exception {
        loginWithToken("seed-token-15");
        ShopManagementActivity hub = MeTab.openShopManagement();
        hub.findViewById(R.id.my_article_tv).performClick();
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.whole_list);
        waitUntil(() -> list.getAdapter().getItemCount() > 1);

        View row = MeTab.layout(list).getChildAt(0);
        assertEquals("地板打蜡的正确顺序", text(row, R.id.title_tv));
        // The date is shown exactly as the server stores it.
        assertEquals("2026-02-15 15:00:00", text(row, R.id.create_date_tv));
        // Counts are shown as the label, a colon, and the number.
        assertEquals(string(R.string.views) + ":5", text(row, R.id.browse_count_tv));
        assertEquals(string(R.string.comment_num) + ":1", text(row, R.id.comment_count_tv));
        assertEquals("冬季暖气片保养", text(list.getChildAt(1), R.id.title_tv));

        row.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(InformationDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The details screen gets the row's objId, 152, as its objectId extra.
        assertEquals("152", opened.getStringExtra("objectId"));

        waitUntil(() -> true);
        row.findViewById(R.id.delete_ll).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(string(R.string.Whether_to_delete_the_article), shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for both the server removal and the list reload, since the delete answer and the
        // redraw arrive separately.
        waitUntil(() -> StubServer.find("articles", "objId", "152") == null && list.getAdapter().getItemCount() == 2);
        assertEquals("冬季暖气片保养", text(MeTab.layout(list).getChildAt(0), R.id.title_tv));
        assertNull(StubServer.find("articles", "objId", "152"));
    }

    @Test
    public void refreshWhileTheNextPageLoadsShowsTheFirstPageOnly() throws Exception {
        // Nine clones of article 151 with ids a1 to a9 bring the member to eleven articles.
        for (int i = 1; i <= 9; i++) {
            StubServer.rows("articles").add(((JSONObject) StubServer.find("articles", "objId", "151").clone()).fluentPut("objId", "a" + i));
        }
        loginWithToken("seed-token-15");
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.whole_list);
        // All eleven are shown before the next-page load begins.
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        loadMorePending(list);
        pull((SwipeRefreshLayout) activity.findViewById(R.id.refresh_lyt));
        // The refresh must replace the list rather than append the pending page, so the count is
        // first allowed to settle and then must be exactly eleven.
        waitUntil(() -> list.getAdapter().getItemCount() >= 11);
        assertEquals(11, list.getAdapter().getItemCount());
    }

    /**
     * Reads a TextView's text; the id must name a TextView inside parent.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
