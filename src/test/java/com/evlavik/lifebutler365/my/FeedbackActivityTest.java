/*
 * Tests the feedback screen's submit button in the title bar: filled text is sent and stored with
 * the member's id, while empty text is refused with a toast.
 */
package com.evlavik.lifebutler365.my;

import android.widget.EditText;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ServerTestCase;
import com.evlavik.lifebutler365.ui.activity.my.FeedbackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A member sends feedback from the title bar's submit button.
 */
public class FeedbackActivityTest extends ServerTestCase {

    @Test
    public void sendsFeedbackAndCloses() throws Exception {
        loginWithToken("seed-token-1");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.content)).setText("请增加夜间服务");
        activity.findViewById(R.id.title_right).performClick();
        waitUntil(activity::isFinishing);
        assertEquals(string(R.string.Thank_you_for_your_opinion), latestToast());
        assertEquals("请增加夜间服务", StubServer.rows("feedbacks").get(0).getString("content"));
        // memberId "1" ties the stored feedback to the member who logged in with seed-token-1.
        assertEquals("1", StubServer.rows("feedbacks").get(0).getString("memberId"));
    }

    @Test
    public void emptyFeedbackIsNotSent() throws Exception {
        loginWithToken("seed-token-1");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        activity.findViewById(R.id.title_right).performClick();
        // The assertions follow the click without any wait, so empty input is rejected on the spot
        // and nothing reaches the server.
        assertEquals(string(R.string.Please_input_your_valuable_advice), latestToast());
        assertFalse(activity.isFinishing());
        assertTrue(StubServer.rows("feedbacks").isEmpty());
    }
}
