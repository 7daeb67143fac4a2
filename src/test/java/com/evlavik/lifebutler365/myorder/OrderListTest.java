/*
 * Checks the order list reached from the Me page. It covers how the four tabs split the orders by
 * status, which of the three status buttons each kind of order shows, that a row opens the details
 * screen, and that a refresh during a pending next-page load keeps only the first page.
 */
package com.evlavik.lifebutler365.myorder;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ui.activity.my.OrderDetailsActivity;
import com.evlavik.lifebutler365.ui.activity.my.OrderListActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Me, "my order": four tabs by status, paged, with the buttons of each status; a row opens its details.
 */
public class OrderListTest extends OrderScreensTestCase {

    @Test
    public void listsOrdersByStatusWithTheirButtons() throws Exception {
        OrderListActivity activity = start(OrderListActivity.class, fromMe(R.id.my_order_tv));
        RecyclerView whole = tab(activity, 0);
        // All 12 orders land in tab 0, and tab 3 holds four. Tabs 1 and 2 hold two each, with
        // every row of tab 1 titled pending and every row of tab 3 titled completed.
        waitUntil(() -> rows(whole).size() == 12 && rows(tab(activity, 3)).size() == 4);
        assertEquals(2, rows(tab(activity, 1)).size());
        assertEquals(2, rows(tab(activity, 2)).size());
        for (View row : rows(tab(activity, 1))) {
            assertEquals(string(R.string.Pending_order), text(row, R.id.title_tv));
        }
        for (View row : rows(tab(activity, 3))) {
            assertEquals(string(R.string.Completed), text(row, R.id.title_tv));
        }

        View pending = orderRow(whole, "10012");
        assertEquals("日常保洁", text(pending, R.id.service_name_tv));
        assertEquals("浙江省杭州市西湖区文三路20号", text(pending, R.id.address_tv));
        assertEquals("2026-03-21 14:00", text(pending, R.id.service_date_tv));
        // A pending order offers only the cancel button in slot 2, with slots 0 and 1 hidden.
        assertEquals(string(R.string.Cancellation_of_order), text(pending, R.id.pay_status_tv2));
        assertFalse(shown(pending, R.id.pay_status_tv0) || shown(pending, R.id.pay_status_tv1));
        View inProgress = orderRow(whole, "10011");
        assertEquals(string(R.string.To_be_completed), text(inProgress, R.id.title_tv));
        assertEquals(string(R.string.Change_the_master), text(inProgress, R.id.pay_status_tv1));
        // An order in progress shows all three buttons, the middle one for changing the master.
        assertTrue(shown(inProgress, R.id.pay_status_tv0) && shown(inProgress, R.id.pay_status_tv2));
        View toPay = orderRow(whole, "10010");
        // The row shows the amount due with one decimal, after the Amount payable label.
        assertEquals(string(R.string.Amount_payable) + "￥120.0", text(toPay, R.id.pay_money_tv));
        assertEquals(string(R.string.Immediate_payment), text(toPay, R.id.pay_status_tv2));
        View cancelled = orderRow(whole, "10008");
        assertEquals(string(R.string.hasCancel), text(cancelled, R.id.title_tv));
        // A cancelled order hides the whole button bar, not just its buttons.
        assertFalse(shown(cancelled, R.id.pay_status_ll));
        View toEvaluate = orderRow(whole, "10009");
        // A completed order not yet evaluated offers evaluate in slot 2. Order 10007, already
        // evaluated, shows neither slot 1 nor slot 2.
        assertTrue(shown(toEvaluate, R.id.pay_status_tv1) && shown(toEvaluate, R.id.pay_status_tv2));
        assertEquals(string(R.string.Immediate_evaluation), text(toEvaluate, R.id.pay_status_tv2));
        View done = orderRow(whole, "10007");
        assertFalse(shown(done, R.id.pay_status_tv1) || shown(done, R.id.pay_status_tv2));

        // A tap on the row itself starts the details screen with the order number as orderId.
        pending.performClick();
        android.content.Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("10012", details.getStringExtra("orderId"));
    }

    /**
     * On the fixed 360 by 640 dp screen the adapter counts 11 items after the first load, fewer
     * than the 12 orders. With the next-page load left pending, a pull to refresh must end with
     * exactly 11 items and 10012 on top.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void refreshWhileTheNextPageLoadsShowsTheFirstPageOnly() throws Exception {
        OrderListActivity activity = start(OrderListActivity.class, fromMe(R.id.my_order_tv));
        RecyclerView whole = tab(activity, 0);
        waitUntil(() -> whole.getAdapter().getItemCount() == 11);
        loadMorePending(whole);
        pull((SwipeRefreshLayout) whole.getParent());
        waitUntil(() -> whole.getAdapter().getItemCount() >= 11);
        assertEquals(11, whole.getAdapter().getItemCount());
        assertEquals(orderRow(whole, "10012"), rows(whole).get(0));
    }
}
