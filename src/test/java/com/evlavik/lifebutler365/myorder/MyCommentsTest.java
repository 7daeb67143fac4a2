/*
 * Checks the two lists on the my-comments screen: master reviews in tab 0 and article reviews in
 * tab 1. It covers what a row shows, where a tap leads, and that a pull-to-refresh during a
 * pending next-page load does not append that page. Tap results are read from Robolectric's record
 * of started intents rather than by opening the screens.
 */
package com.evlavik.lifebutler365.myorder;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ui.activity.home.InformationDetailsActivity;
import com.evlavik.lifebutler365.ui.activity.my.MyCommentsActivity;
import com.evlavik.lifebutler365.ui.activity.my.OrderDetailsActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Me, "my evaluation": my master reviews and my article reviews; a row opens its order or its article.
 */
public class MyCommentsTest extends OrderScreensTestCase {

    @Test
    public void listsMyMasterAndArticleReviews() throws Exception {
        MyCommentsActivity activity = start(MyCommentsActivity.class, fromMe(R.id.my_evaluation_tv));
        RecyclerView masters = tab(activity, 0);
        RecyclerView articles = tab(activity, 1);
        waitUntil(() -> rows(masters).size() == 2 && rows(articles).size() == 2);
        View review = rows(masters).get(0);
        // memberId_tv shows the order number, which is also what the tap below passes as orderId.
        assertEquals("10007", text(review, R.id.memberId_tv));
        assertEquals(string(R.string.Impeccable), text(review, R.id.score_tv));
        assertEquals("准时/整洁", text(review, R.id.label_arr_tv));
        assertEquals("修得很快", text(review, R.id.content_tv));
        View article = rows(articles).get(0);
        assertEquals("搬家打包清单", text(article, R.id.title_tv));
        assertEquals("按房间装箱很省事", text(article, R.id.content_tv));
        assertEquals("2026-03-06 20:10:00", text(article, R.id.create_date_tv));

        // Each getNextStartedActivity call takes one recorded intent off the queue, so the two
        // taps are checked in the order they happen.
        review.performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("10007", order.getStringExtra("orderId"));
        article.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(InformationDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("c14", details.getStringExtra("objectId"));
    }

    /**
     * The fixed 360 by 640 dp screen keeps the layout used by the paging steps the same on every
     * run.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void refreshWhileTheNextMasterReviewsLoadShowsTheFirstPageOnly() throws Exception {
        JSONObject review = StubServer.find("masterComments", "commentId", "2");
        // Nine clones of review 2, with ids m3 to m11 and seconds 13 to 21, bring the master
        // reviews to 11; for example, i = 3 gives id m3 and second 13.
        for (int i = 3; i <= 11; i++) {
            StubServer.rows("masterComments").add(((JSONObject) review.clone()).fluentPut("commentId", "m" + i).fluentPut("createDate", "2026-03-01 18:00:" + (10 + i)));
        }
        RecyclerView masters = tab(start(MyCommentsActivity.class, fromMe(R.id.my_evaluation_tv)), 0);
        // Once the adapter counts 11 items, loadMorePending leaves a next-page request open while
        // the list is pulled to refresh.
        waitUntil(() -> masters.getAdapter().getItemCount() == 11);
        loadMorePending(masters);
        pull((SwipeRefreshLayout) masters.getParent());
        // Waiting for at least 11 and then asserting exactly 11 shows that the late page was not
        // added onto the refreshed one. Order 10007 must still head the list.
        waitUntil(() -> masters.getAdapter().getItemCount() >= 11);
        assertEquals(11, masters.getAdapter().getItemCount());
        assertEquals("10007", text(rows(masters).get(0), R.id.memberId_tv));
    }

    /**
     * Same check for tab 1, with article review c2 cloned into ids a3 to a11.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void refreshWhileTheNextArticleReviewsLoadShowsTheFirstPageOnly() throws Exception {
        JSONObject review = StubServer.find("articleComments", "commentId", "c2");
        for (int i = 3; i <= 11; i++) {
            StubServer.rows("articleComments").add(((JSONObject) review.clone()).fluentPut("commentId", "a" + i).fluentPut("createDate", "2026-03-01 18:00:" + (10 + i)));
        }
        RecyclerView articles = tab(start(MyCommentsActivity.class, fromMe(R.id.my_evaluation_tv)), 1);
        waitUntil(() -> articles.getAdapter().getItemCount() == 11);
        loadMorePending(articles);
        pull((SwipeRefreshLayout) articles.getParent());
        waitUntil(() -> articles.getAdapter().getItemCount() >= 11);
        assertEquals(11, articles.getAdapter().getItemCount());
        assertEquals("按房间装箱很省事", text(rows(articles).get(0), R.id.content_tv));
    }
}
