/*
 * The first test seeds a commission of 10 and dates the invited member 3 at the current time, so
 * both fall in the current month. It then waits for the totals and the invited list before
 * checking the shown amounts, counts, phone and dates. The second test adds nine copies of that
 * invited member, leaves the next-page load open, and pulls to refresh. It checks that the list
 * ends with the first page's item count, not the refreshed page plus a late second page.
 */
package com.evlavik.lifebutler365.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ServerTestCase;
import com.evlavik.lifebutler365.ui.activity.business.MyDistributionActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A member opens My distribution from the Business tab and sees its earnings and the people it invited.
 */
public class MyDistributionActivityTest extends ServerTestCase {

    @Test
    public void showsEarningsAndInvitedPeople() throws Exception {
        // This uses the same pattern as the seeded dates, such as "2026-02-10 09:30:00", so the
        // asserted text matches the shown join time exactly.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JSONObject record = JSONObject.parseObject("{\"memberId\":\"1\",\"moneyType\":\"0\",\"title\":\"推荐会员消费佣金\",\"num\":10,\"flag\":1}");
        record.put("createDate", now);
        StubServer.rows("commissions").add(record);
        StubServer.find("members", "recordId", "3").put("createDate", now);
        loginWithToken("seed-token-1");

        MyDistributionActivity activity = Screens.open(Screens.businessTab(), R.id.My_distribution_tv, MyDistributionActivity.class);
        View root = activity.getWindow().getDecorView();
        TextView total = (TextView) activity.findViewById(R.id.total_money_tv);
        TextView month = (TextView) activity.findViewById(R.id.month_money_tv);
        waitUntil(() -> Screens.texts(root).contains("小三") && total.length() > 0 && month.length() > 0);

        List<String> texts = Screens.texts(root);
        // The listed records of seed-token-1 are 20.00 and 30.00, and 60.00 is their sum with the
        // added 10. The whole text list is the failure message, so a mismatch shows everything on
        // screen.
        assertTrue(texts.toString(), texts.contains("60.00"));
        assertTrue(texts.contains(string(R.string.totalInvitation) + "2" + string(R.string.people)));
        // Of this member's listed records, only the new 10.00 one is dated in the current month.
        assertTrue(texts.contains("10.00"));
        assertTrue(texts.contains("1" + string(R.string.people)));
        assertTrue(texts.contains("(2" + string(R.string.people) + ")"));
        assertTrue(texts.contains("13800000002"));
        assertTrue(texts.contains("2026-02-10 09:30:00"));
        assertTrue(texts.contains(now));
        // The seed-token-1 member has no referrer, so the referee block is gone, unlike for
        // seed-token-3.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_referee).getVisibility());
    }

    @Test
    public void refreshWhileTheNextPageLoadsShowsTheFirstPageOnly() throws Exception {
        JSONObject invited = StubServer.find("members", "recordId", "3");
        // Nine clones get recordIds "910" to "918" and an empty token; all other fields are copied
        // from member 3.
        for (int i = 10; i <= 18; i++) {
            StubServer.rows("members").add(((JSONObject) invited.clone()).fluentPut("recordId", "9" + i).fluentPut("token", ""));
        }
        loginWithToken("seed-token-1");
        MyDistributionActivity activity = Screens.open(Screens.businessTab(), R.id.My_distribution_tv, MyDistributionActivity.class);
        RecyclerView people = activity.findViewById(R.id.people_list);
        // The first page fills the adapter to 12 items.
        waitUntil(() -> people.getAdapter().getItemCount() == 12);
        // loadMorePending and pull come from ServerTestCase: the next-page request is left pending
        // when the refresh starts.
        loadMorePending(people);
        pull(activity.findViewById(R.id.refresh_lyt));
        waitUntil(() -> people.getAdapter().getItemCount() >= 12);
        // Waiting for at least 12 and then requiring exactly 12 fails if the pending next page was
        // appended after the refresh.
        assertEquals(12, people.getAdapter().getItemCount());
    }
}
