package com.evlavik.lifebutler365.myorder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ui.activity.home.InformationDetailsActivity;
import com.evlavik.lifebutler365.ui.activity.my.MyCommentsActivity;
import com.evlavik.lifebutler365.ui.activity.my.OrderDetailsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J53: Me, "my evaluation": my master reviews and my article reviews; a row opens its order or its article.
 */
public class MyCommentsTest extends OrderScreensTestCase {

    @Test
    public void listsMyMasterAndArticleReviews() throws Exception {
        MyCommentsActivity activity = start(MyCommentsActivity.class, fromMe(R.id.my_evaluation_tv));
        RecyclerView masters = tab(activity, 0);
        RecyclerView articles = tab(activity, 1);
        waitUntil(() -> rows(masters).size() == 2 && rows(articles).size() == 2);
        View review = rows(masters).get(0);
        assertEquals("10007", text(review, R.id.memberId_tv));
        assertEquals(string(R.string.Impeccable), text(review, R.id.score_tv));
        assertEquals("准时/整洁", text(review, R.id.label_arr_tv));
        assertEquals("修得很快", text(review, R.id.content_tv));
        View article = rows(articles).get(0);
        assertEquals("水管漏水怎么办", text(article, R.id.title_tv));
        assertEquals("先关总阀很重要", text(article, R.id.content_tv));
        assertEquals("2026-03-06 20:10:00", text(article, R.id.create_date_tv));

        review.performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("10007", order.getStringExtra("orderId"));
        article.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(InformationDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("c14", details.getStringExtra("objectId"));
    }
}
