/*
 * Opens the master page with an intent carrying masterId and memberId. It waits for the header and
 * the article rows, then checks the profile, the comment preview and the articles. Clicking
 * through, it checks the intents sent to the article screen and to the full comment list, and
 * reads that list. A second test seeds nine more articles in StubServer, leaves a next-page load
 * pending and then pulls to refresh. It checks that the list ends up with only the first page.
 * Rows and the header come from Screens, which lays the RecyclerView out before reading its
 * children.
 */
package com.evlavik.lifebutler365.found;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ServerTestCase;
import com.evlavik.lifebutler365.ui.activity.found.MasterDetailsActivity;
import com.evlavik.lifebutler365.ui.activity.found.MoreCommentActivity;
import com.evlavik.lifebutler365.ui.activity.home.InformationDetailsActivity;
import com.evlavik.lifebutler365.view.FlowGridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static com.evlavik.lifebutler365.found.Screens.header;
import static com.evlavik.lifebutler365.found.Screens.rows;
import static com.evlavik.lifebutler365.found.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A master's page (profile, comment preview, articles) and all of the master's comments.
 */
public class MasterDetailsActivityTest extends ServerTestCase {

    /** The master page as a master row opens it. */
    static MasterDetailsActivity open(String masterId, String memberId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MasterDetailsActivity.class)
                .putExtra("masterId", masterId).putExtra("memberId", memberId);
        // setup() takes the activity through create, start and resume, so its first loads have
        // begun when it is returned.
        return Robolectric.buildActivity(MasterDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheMasterAndAllComments() throws Exception {
        MasterDetailsActivity activity = open("1", "1201");
        RecyclerView list = activity.findViewById(R.id.info_list);
        // Both the two article rows and the comment ListView's adapter are awaited, so the header
        // checks below never read a header that is only partly filled.
        waitUntil(() -> rows(list).size() == 2 && ((ListView) header(list).findViewById(R.id.comment_list)).getAdapter() != null);
        View head = header(list);
        assertEquals("王师傅", text(head, R.id.name_tv));
        assertEquals("综合评分:4.4分", text(head, R.id.score_tv));
        FlowGridView services = head.findViewById(R.id.service_lyt);
        assertEquals("管道疏通", ((TextView) services.getChildAt(1)).getText().toString());
        assertEquals(2, services.getChildCount());
        assertEquals(3, ((GridView) head.findViewById(R.id.tag_grid)).getAdapter().getCount());
        assertEquals(5, ((ListView) head.findViewById(R.id.comment_list)).getAdapter().getCount());
        assertEquals(View.VISIBLE, head.findViewById(R.id.comment_lyt).getVisibility());
        // rows() drops the header, so index 0 is the first article, not the profile.
        assertEquals("下水道堵了先别用强酸", text(rows(list).get(0), R.id.title_tv));

        // The first article row opens InformationDetailsActivity with that article's id, "f2", as
        // objectId.
        rows(list).get(0).performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(InformationDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("f2", article.getStringExtra("objectId"));

        // The comment area opens the full list, whose intent is captured and then used to build
        // that screen, so the screen gets the same extras.
        head.findViewById(R.id.comment_lyt).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals("1201", more.getStringExtra("masterId"));
        MoreCommentActivity comments = Robolectric.buildActivity(MoreCommentActivity.class, more).setup().get();
        RecyclerView commentList = comments.findViewById(R.id.comment_list);
        waitUntil(() -> rows(commentList).size() == 7);
        assertEquals("小周", text(rows(commentList).get(0), R.id.name_tv));
        assertEquals("评分：5", text(rows(commentList).get(0), R.id.score_tv));
        assertEquals("专业，推荐", text(rows(commentList).get(0), R.id.content_tv));
        assertEquals("空调洗得很干净", text(rows(commentList).get(6), R.id.content_tv));
    }

    @Test
    public void refreshWhileTheNextPageLoadsShowsTheFirstPageOnly() throws Exception {
        // i runs from 3 to 11, so nine clones of article f2 are added, with ids "f13" to "f111"
        // and titles "t3" to "t11". Cloning leaves the f2 row unchanged.
        for (int i = 3; i <= 11; i++) {
            StubServer.rows("articles").add(((JSONObject) StubServer.find("articles", "objId", "f2").clone()).fluentPut("objId", "f1" + i).fluentPut("title", "t" + i));
        }
        MasterDetailsActivity activity = open("1", "1201");
        RecyclerView list = activity.findViewById(R.id.info_list);
        // getItemCount counts every adapter item, including the header at position 0, so it is one
        // more than rows(list).size() when there is no other non-row item.
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        // With the next-page load left in flight, the pull-to-refresh below races it, and the late
        // page must not be added to the refreshed list.
        loadMorePending(list);
        pull((SwipeRefreshLayout) activity.findViewById(R.id.refresh_lyt));
        // The wait accepts 12 or more, and the exact check follows, so an extra appended page
        // fails the assertion instead of timing out.
        waitUntil(() -> list.getAdapter().getItemCount() >= 12);
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("t11", text(rows(list).get(0), R.id.title_tv));
    }
}
