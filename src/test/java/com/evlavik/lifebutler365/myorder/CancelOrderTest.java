/*
 * Checks cancelling two orders from the whole-orders tab of the order list. Each cancellation uses
 * a different button on its row, 10012 while pending and 10011 while in progress. Each is
 * confirmed in a dialog and checked in the row, the stored status, a freshly opened list and the
 * order details.
 */
package com.evlavik.lifebutler365.myorder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ui.activity.my.OrderDetailsActivity;
import com.evlavik.lifebutler365.ui.activity.my.OrderListActivity;

import org.junit.Test;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Cancel a pending order and an order in progress from the order list, each after a confirmation.
 */
public class CancelOrderTest extends OrderScreensTestCase {

    @Test
    public void cancelsPendingAndInProgressOrders() throws Exception {
        Intent orders = fromMe(R.id.my_order_tv);
        OrderListActivity activity = start(OrderListActivity.class, orders);
        RecyclerView whole = tab(activity, 0);
        // The whole tab lists all twelve seeded orders of the member.
        waitUntil(() -> rows(whole).size() == 12);
        orderRow(whole, "10012").findViewById(R.id.pay_status_tv2).performClick();
        // confirm() accepts the dialog and returns its message, so the text can be checked.
        assertEquals(string(R.string.Whether_to_cancel_the_order_or_not), confirm());
        // The count check waits for the reloaded list, since cancelled orders stay in the whole
        // tab with a cancelled title.
        waitUntil(() -> rows(whole).size() == 12 && text(orderRow(whole, "10012"), R.id.title_tv).equals(string(R.string.hasCancel)));
        orderRow(whole, "10011").findViewById(R.id.pay_status_tv0).performClick();
        confirm();
        waitUntil(() -> rows(whole).size() == 12 && text(orderRow(whole, "10011"), R.id.title_tv).equals(string(R.string.hasCancel)));
        // A cancelled row no longer shows its row of action buttons.
        assertFalse(shown(orderRow(whole, "10011"), R.id.pay_status_ll));
        // Status "3" is how the stub server stores a cancelled order.
        assertEquals("3", StubServer.find("orders", "orderId", "10012").getString("status"));
        assertEquals("3", StubServer.find("orders", "orderId", "10011").getString("status"));

        OrderListActivity again = start(OrderListActivity.class, orders);
        // In a fresh list, tab 1 now holds only order 10005, so both cancelled orders have left
        // that tab.
        waitUntil(() -> rows(tab(again, 1)).size() == 1);
        assertEquals(string(R.string.Order_number_layout) + "10005", text(rows(tab(again, 1)).get(0), R.id.order_id_tv));
        OrderDetailsActivity details = start(OrderDetailsActivity.class, new Intent().putExtra("orderId", "10012"));
        waitUntil(() -> text(details, R.id.state_tv).equals(string(R.string.hasCancel)));
        // The cancel time shown on the details is the order's editDate on the server.
        assertEquals(StubServer.find("orders", "orderId", "10012").getString("editDate"), text(details, R.id.cancel_time_tv));
    }
}
