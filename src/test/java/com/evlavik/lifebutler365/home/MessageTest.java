/*
 * Logs in, starts Home and waits for the unread dot, then opens the message list from the message
 * area and the details of its second row, comparing titles, times and content. After Home is
 * paused and resumed and the looper settles, the dot stays hidden.
 */
package com.evlavik.lifebutler365.home;

import android.view.View;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ui.activity.home.SystemMessageActivity;
import com.evlavik.lifebutler365.ui.activity.home.SystemMessageDetailsActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * A member sees the unread dot, reads the list (own and broadcast messages) and one message's details;
 * once read, the dot stays off.
 */
public class MessageTest extends HomeTestCase {

    @Test
    public void memberReadsMessages() throws Exception {
        loginWithToken("seed-token-1");
        View home = startHome();
        View dot = home.findViewById(R.id.msg_dot_img);
        waitUntil(() -> dot.getVisibility() == View.VISIBLE);

        home.findViewById(R.id.message_lyt).performClick();
        // Tapping the message area hides the dot at once, before the list screen is built.
        assertEquals(View.GONE, dot.getVisibility());
        SystemMessageActivity messages = open(main, SystemMessageActivity.class);
        View list = messages.findViewById(R.id.msg_list);
        waitUntil(() -> texts(list, R.id.title_tv).size() == 2);
        // The member's own message is listed above the broadcast, newest first.
        assertEquals(Arrays.asList("订单提醒", "平台升级公告"), texts(list, R.id.title_tv));
        assertEquals(Arrays.asList("2026-03-12 09:00:00", "2026-03-10 08:00:00"), texts(list, R.id.time_tv));
        assertEquals("您预约的日常保洁师傅明天上午9点上门。", texts(list, R.id.content_tv).get(0));

        // Row 1 is the broadcast.
        clickRow(list, 1);
        SystemMessageDetailsActivity details = open(messages, SystemMessageDetailsActivity.class);
        assertEquals("平台升级公告", text(details, R.id.title_tv));
        assertEquals("2026-03-10 08:00:00", text(details, R.id.time_tv));
        assertEquals("3月15日凌晨2点至4点系统升级，暂停下单。", text(details, R.id.content_tv));

        // back on Home: the server reports nothing unread any more
        mainController.pause().resume();
        settle();
        assertEquals(View.GONE, dot.getVisibility());
    }
}
