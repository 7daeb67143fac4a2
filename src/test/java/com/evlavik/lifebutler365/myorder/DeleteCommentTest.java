/*
 * Deletes reviews by long press on the my-comments screen, opened from the Me page, and checks
 * both what the lists show afterwards and what the stub server still holds. Each test first waits
 * for the lists to fill, since rows appear only once loading ends.
 */
package com.evlavik.lifebutler365.myorder;

import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ui.activity.my.MyCommentsActivity;

import org.junit.Test;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Long-press a master review and an article review, confirm, and each tab lists one row fewer.
 */
public class DeleteCommentTest extends OrderScreensTestCase {

    @Test
    public void deletesOneCommentOfEachKind() throws Exception {
        MyCommentsActivity activity = start(MyCommentsActivity.class, fromMe(R.id.my_evaluation_tv));
        RecyclerView masters = tab(activity, 0);
        RecyclerView articles = tab(activity, 1);
        waitUntil(() -> rows(masters).size() == 2 && rows(articles).size() == 2);
        // Deleting the first master row leaves the row for order 10006 on top, and the server row
        // with commentId 1 must be gone as well.
        rows(masters).get(0).findViewById(R.id.master_review_ll).performLongClick();
        assertEquals(string(R.string.Whether_to_delete_the_comment), confirm());
        waitUntil(() -> rows(masters).size() == 1);
        assertEquals("10006", text(rows(masters).get(0), R.id.memberId_tv));
        rows(articles).get(0).findViewById(R.id.artcle_review_ll).performLongClick();
        // The article delete goes through the same confirmation dialog, whose text is checked only
        // once, above.
        confirm();
        waitUntil(() -> rows(articles).size() == 1);
        assertEquals("油网泡完确实好洗", text(rows(articles).get(0), R.id.content_tv));
        assertNull(StubServer.find("masterComments", "commentId", "1"));
        assertNull(StubServer.find("articleComments", "commentId", "c14"));
    }

    @Test
    public void aRowReusedForAReviewWithoutLabelsShowsNone() throws Exception {
        MyCommentsActivity activity = start(MyCommentsActivity.class, fromMe(R.id.my_evaluation_tv));
        RecyclerView masters = tab(activity, 0);
        waitUntil(() -> rows(masters).size() == 2);
        // The remaining server review loses its labels before the delete, so the reload must blank
        // the label text in a row view that showed labels before. Text left over from the deleted
        // review would fail the last assertion.
        StubServer.find("masterComments", "commentId", "2").put("labelArr", new JSONArray());
        rows(masters).get(0).findViewById(R.id.master_review_ll).performLongClick();
        confirm();
        waitUntil(() -> rows(masters).size() == 1);
        assertEquals("", text(rows(masters).get(0), R.id.label_arr_tv));
    }
}
