/*
 * Logs in with a seed token, opens the article with objectId 2 directly and sends two comments,
 * checking after each that the input clears and the list grows, then that the stub server's last
 * stored comment records the article, the member and the text.
 */
package com.evlavik.lifebutler365.home;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import android.view.View;
import android.widget.EditText;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ui.activity.home.InformationDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static stubserver.StubServer.rows;

/**
 * A member comments on an article twice; both comments show under it and are kept for the member.
 */
public class CommentTest extends HomeTestCase {

    @Test
    public void memberAddsTwoComments() throws Exception {
        loginWithToken("seed-token-1");
        InformationDetailsActivity article = Robolectric.buildActivity(InformationDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InformationDetailsActivity.class).putExtra("objectId", "2")).setup().get();
        View comments = article.findViewById(R.id.comment_list);
        EditText input = (EditText) article.findViewById(R.id.comment_et);
        // The title showing means the article has loaded before the first comment is sent.
        waitUntil(() -> "水管漏水怎么办".equals(text(article, R.id.title_tv)));

        input.setText("有用");
        article.findViewById(R.id.send_tv).performClick();
        waitUntil(() -> texts(comments, R.id.name_tv).size() == 1);
        // A sent comment empties the input box.
        assertEquals("", input.getText().toString());
        input.setText("谢谢");
        article.findViewById(R.id.send_tv).performClick();
        waitUntil(() -> texts(comments, R.id.name_tv).size() == 2);
        // Position 0 of the content texts is the article body, so the comments start at 1, newest
        // first.
        assertEquals(Arrays.asList("谢谢", "有用"), texts(comments, R.id.content_tv).subList(1, 3));
        assertEquals(Arrays.asList("安安", "安安"), texts(comments, R.id.name_tv));

        // rows reads the stub server's stored articleComments table; its last entry is the second
        // comment.
        JSONObject last = rows("articleComments").get(rows("articleComments").size() - 1);
        assertEquals("2", last.getString("objId"));
        assertEquals("1", last.getString("memberId"));
        assertEquals("谢谢", last.getString("content"));
    }
}
