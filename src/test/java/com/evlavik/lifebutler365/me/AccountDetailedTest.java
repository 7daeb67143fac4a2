/*
 * Logs in with a seeded token, opens "My account" from the Me tab and then the detailed records
 * screen. Each check reads the visible list through shownAmounts, which advances the main looper a
 * little on every poll. The first test switches the type tabs and picks the previous month through
 * the date dialog's number pickers. The second adds records so that a next page can load, then
 * switches tabs while that load is pending.
 */
package com.evlavik.lifebutler365.me;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ui.activity.MainActivity;
import com.evlavik.lifebutler365.ui.activity.my.AccountDetailedActivity;
import com.evlavik.lifebutler365.ui.activity.my.MyAccountActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * "My account" shows the balance; "Detailed" lists the money records of the month (c=1033), by tab and by the
 * month picked.
 */
public class AccountDetailedTest extends MeTestCase {

    @Test
    public void showsBalanceAndRecordsByTabAndMonth() throws Exception {
        loginWithToken("seed-token-1");
        MainActivity main = meTab().get();
        click(main, R.id.my_account_tv);
        MyAccountActivity account = next(main, MyAccountActivity.class).get();
        assertEquals("500.00", text(account, R.id.gold_tv));

        click(account, R.id.title_right);
        AccountDetailedActivity detailed = next(account, AccountDetailedActivity.class).get();
        // The all-records tab lists the spend before the top-up for the current month; tab 1 keeps
        // only the top-up.
        waitUntil(() -> shownAmounts(detailed).equals(Arrays.asList("-100", "+500")));
        TabLayout tabs = (TabLayout) detailed.findViewById(R.id.account_type_tab);
        tabs.getTabAt(1).select();
        waitUntil(() -> shownAmounts(detailed).equals(Arrays.asList("+500")));
        tabs.getTabAt(0).select();
        waitUntil(() -> shownAmounts(detailed).size() == 2);

        // The previous month is taken from the current date, and the picker's year and month
        // columns are set to it.
        YearMonth last = YearMonth.now().minusMonths(1);
        click(detailed, R.id.title_iv_right);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The two pickers sit in one LinearLayout, reached as the parent of the first NumberPicker
        // in the dialog; child 0 is the year and child 1 the month.
        LinearLayout columns = (LinearLayout) first(picker.getWindow().getDecorView(), NumberPicker.class).getParent();
        ((NumberPicker) columns.getChildAt(0)).setValue(last.getYear());
        ((NumberPicker) columns.getChildAt(1)).setValue(last.getMonthValue());
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shownAmounts(detailed).equals(Arrays.asList("-50")));
        // The date label must read as YearMonth.toString() does, such as "2024-03" for March 2024.
        assertEquals(last.toString(), text(detailed, R.id.date_tv));
    }

    /** The amounts of the list rows a person sees, top down. */
    private static List<String> shownAmounts(AccountDetailedActivity detailed) {
        // Advancing 20 ms of looper time on every call lets posted updates run, so repeated polls
        // through waitUntil also move time forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        RecyclerView list = (RecyclerView) detailed.findViewById(R.id.detailed_list);
        List<String> amounts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only children whose record layout exists and is visible count as shown rows; other
            // children are skipped.
            View row = list.getChildAt(i).findViewById(R.id.item_account_detailed_ll);
            if (row != null && row.getVisibility() == View.VISIBLE) {
                // The type text view holds the signed amount, such as "-100".
                amounts.add(text(row, R.id.type_tv));
            }
        }
        return amounts;
    }

    @Test
    public void switchingTabsWhileTheNextPageLoadsListsOnlyTheNewTab() throws Exception {
        for (int i = 1; i <= 9; i++) {
            // Nine extra top-ups for member 1 go on the stub rows before login, so that the first
            // load fills the adapter to 11 items.
            StubServer.rows("moneyRecords").add(new JSONObject().fluentPut("memberId", "1").fluentPut("title", "充值")
                    .fluentPut("num", "1").fluentPut("type", 0).fluentPut("flag", 1).fluentPut("createDate", "{month}-01 00:00:0" + i));
        }
        loginWithToken("seed-token-1");
        AccountDetailedActivity detailed = Robolectric.buildActivity(AccountDetailedActivity.class).setup().get();
        RecyclerView list = (RecyclerView) detailed.findViewById(R.id.detailed_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        // A next-page load is left pending before the tab changes.
        loadMorePending(list);
        ((TabLayout) detailed.findViewById(R.id.account_type_tab)).getTabAt(1).select();
        // Waiting for at least 11 lets a late page that appends to the new tab show as a count
        // above 11, so the next assertion fails instead of timing out.
        waitUntil(() -> list.getAdapter().getItemCount() >= 11);
        assertEquals(11, list.getAdapter().getItemCount());
        // The first shown row must be the seeded "+500" top-up, which leads tab 1.
        assertEquals("+500", shownAmounts(detailed).get(0));
    }
}
