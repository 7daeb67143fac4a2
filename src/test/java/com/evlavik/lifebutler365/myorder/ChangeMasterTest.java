/*
 * Checks the "change master" action on an order in progress. After confirming, the order must
 * return to pending with no master, both in the list and on the server. The removed master must
 * then appear in that order's list of masters who dropped it.
 */
package com.evlavik.lifebutler365.myorder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ui.activity.my.CancelMasterListActivity;
import com.evlavik.lifebutler365.ui.activity.my.OrderDetailsActivity;
import com.evlavik.lifebutler365.ui.activity.my.OrderListActivity;

import org.junit.Test;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Change the master of an order in progress: it is pending again and the master is among those who dropped it.
 */
public class ChangeMasterTest extends OrderScreensTestCase {

    @Test
    public void returnsTheOrderToPendingAndListsTheMaster() throws Exception {
        OrderListActivity activity = start(OrderListActivity.class, fromMe(R.id.my_order_tv));
        RecyclerView whole = tab(activity, 0);
        waitUntil(() -> rows(whole).size() == 12);
        // On an in-progress row, pay_status_tv1 is the change-master button; cancelling used
        // pay_status_tv0 on the same row.
        orderRow(whole, "10011").findViewById(R.id.pay_status_tv1).performClick();
        assertEquals(string(R.string.Do_you_change_the_master), confirm());
        // The row's title turns back to "pending order" once the list reloads with all twelve
        // orders.
        waitUntil(() -> rows(whole).size() == 12 && text(orderRow(whole, "10011"), R.id.title_tv).equals(string(R.string.Pending_order)));
        JSONObject order = StubServer.find("orders", "orderId", "10011");
        assertEquals("0", order.getString("status"));
        // The server clears masterId to an empty string rather than removing the field.
        assertEquals("", order.getString("masterId"));

        OrderDetailsActivity details = start(OrderDetailsActivity.class, new Intent().putExtra("orderId", "10011"));
        // The cancelled-masters entry now shows for this order because it is pending again.
        waitUntil(() -> shown(details, R.id.cancel_master_lyt));
        details.findViewById(R.id.cancel_master_lyt).performClick();
        CancelMasterListActivity masters = start(CancelMasterListActivity.class, shadowOf(details).getNextStartedActivity());
        RecyclerView list = masters.findViewById(R.id.master_list);
        // Exactly one master is listed, the one just removed from order 10011.
        waitUntil(() -> rows(list).size() == 1);
        assertEquals("王师傅", text(rows(list).get(0), R.id.name_tv));
    }
}
