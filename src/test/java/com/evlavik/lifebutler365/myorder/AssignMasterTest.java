/*
 * Checks that a pending order can be handed to a master who dropped it earlier. The test opens the
 * order's details, then the list of dropped masters, calls one master, and assigns the order to
 * that master. Finally it reopens the details and checks the new state. Activities the app starts
 * are launched by hand from the recorded intents with start().
 */
package com.evlavik.lifebutler365.myorder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ui.activity.my.CancelMasterListActivity;
import com.evlavik.lifebutler365.ui.activity.my.OrderDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From a pending order's details, list the masters who dropped it, call one and hand the order to another.
 */
public class AssignMasterTest extends OrderScreensTestCase {

    @Test
    public void handsThePendingOrderToADroppedMaster() throws Exception {
        loginWithToken("seed-token-1");
        OrderDetailsActivity details = start(OrderDetailsActivity.class, new Intent().putExtra("orderId", "10012"));
        // The cancelled-masters entry appears only once the details have loaded, so the test waits
        // for it to be shown.
        waitUntil(() -> shown(details, R.id.cancel_master_lyt));
        details.findViewById(R.id.cancel_master_lyt).performClick();
        // Robolectric only records the intent the details screen starts, so the list screen is
        // launched from that intent.
        CancelMasterListActivity activity = start(CancelMasterListActivity.class, shadowOf(details).getNextStartedActivity());
        RecyclerView list = activity.findViewById(R.id.master_list);
        // Order 10012 has two masters who dropped it, shown in the order their times give.
        waitUntil(() -> rows(list).size() == 2);
        assertEquals("王师傅", text(rows(list).get(0), R.id.name_tv));
        assertEquals("2026-03-20 09:30:00", text(rows(list).get(0), R.id.time_tv));
        View li = rows(list).get(1);
        assertEquals("李师傅", text(li, R.id.name_tv));
        assertEquals("2026-03-20 10:15:00", text(li, R.id.time_tv));

        li.findViewById(R.id.phone_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.call_tv).performClick();
        // Calling from the dialog starts an activity whose tel: URI carries the second master's
        // phone.
        assertEquals("tel:13900000012", shadowOf(activity).getNextStartedActivity().getDataString());
        li.findViewById(R.id.assign_img).performClick();
        // Assigning ends the list screen, and an assignSuccess toast follows.
        waitUntil(activity::isFinishing);
        assertEquals(string(R.string.assignSuccess), latestToast());

        OrderDetailsActivity assigned = start(OrderDetailsActivity.class, new Intent().putExtra("orderId", "10012"));
        // The reloaded details show the order as taken, with the assigned master's name and the
        // taken-order section visible.
        waitUntil(() -> text(assigned, R.id.state_tv).equals(string(R.string.hasOrder)));
        assertEquals("李师傅", text(assigned, R.id.master_name_tv));
        assertTrue(shown(assigned, R.id.has_order_lyt));
    }
}
