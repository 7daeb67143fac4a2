/*
 * Requests invoices through InvoicesActivity on top of OrderScreensTestCase, whose start, tab,
 * orderRow, fromMe and shown helpers build screens and find rows. The first test reaches the form
 * from the completed tab of the order list and asks for an electronic invoice paid from the
 * balance with a password. It then hands the result back so the row loses its invoice button. The
 * second opens the form directly through open and sends a paper invoice to the default address. It
 * completes the WeChat payment by marking the invoice paid on the stub and passing a successful
 * PayResp to WXPayEntryActivity.
 */
package com.evlavik.lifebutler365.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.myorder.OrderScreensTestCase;
import com.evlavik.lifebutler365.ui.activity.my.InvoicesActivity;
import com.evlavik.lifebutler365.ui.activity.my.OrderListActivity;
import com.evlavik.lifebutler365.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A member asks for invoices of completed orders: an electronic one from the order list, paid from the
 * balance, and a paper one to the default address, paid by WeChat.
 */
public class InvoicesActivityTest extends OrderScreensTestCase {

    /** Opens the invoice form with the extras the order list's "ask for invoice" passes for this order. */
    static InvoicesActivity open(String orderId) {
        // Looks the order up by id, so an unknown id fails here with a null row.
        JSONObject order = StubServer.find("orders", "orderId", orderId);
        // Amounts are read as doubles and turned into text, so an orderMoney of 200 becomes
        // "200.0".
        Intent intent = new Intent().putExtra("orderId", orderId).putExtra("postFee", order.getString("postFee"))
                .putExtra("point", order.getString("point")).putExtra("taxPrice", order.getDoubleValue("taxPrice") + "")
                .putExtra("money", order.getDoubleValue("orderMoney") + "");
        return start(InvoicesActivity.class, intent);
    }

    /**
     * Electronic enterprise invoice for completed order 10009, paid from the balance with a
     * password.
     */
    @Test
    public void electronicEnterpriseInvoiceFromTheOrderListPaidFromTheBalance() throws Exception {
        OrderListActivity orders = start(OrderListActivity.class, fromMe(R.id.my_order_tv));
        // Tab index 3 is the completed orders list.
        RecyclerView completed = tab(orders, 3);
        waitUntil(() -> orderRow(completed, "10009") != null);
        // On completed order 10009 this status button opens the invoice form for result.
        orderRow(completed, "10009").findViewById(R.id.pay_status_tv1).performClick();
        ShadowActivity.IntentForResult ask = shadowOf(orders).getNextStartedActivityForResult();
        InvoicesActivity activity = start(InvoicesActivity.class, ask.intent);

        activity.findViewById(R.id.invoice_type_ll).performClick();
        // This popup item selects the electronic invoice, as the label check confirms.
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pg_woman_txt).performClick();
        waitUntil(() -> true);
        assertEquals(string(R.string.Electronic_invoice), text(activity, R.id.invoice_type_tv));
        ((EditText) activity.findViewById(R.id.invoices_raised_ev)).setText("杭州安安科技有限公司");
        ((EditText) activity.findViewById(R.id.tax_no_ev)).setText("91330100MA2B000001");
        ((EditText) activity.findViewById(R.id.email_ev)).setText("anan@example.com");
        ((RadioButton) activity.findViewById(R.id.pay_balance_rb)).setChecked(true);
        activity.findViewById(R.id.sure_tv).performClick();
        // The sure button opens a password dialog for balance payment.
        Dialog payDialog = ShadowDialog.getLatestDialog();
        EditText pwd = (EditText) payDialog.findViewById(R.id.pwd_et);
        pwd.setText("123456");
        // The IME done action on the password field submits it, with no separate button tap.
        pwd.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        shadowOf(orders).receiveResult(ask.intent, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        // After the result comes back, the row reloads without its invoice button.
        waitUntil(() -> orderRow(completed, "10009") != null && !shown(orderRow(completed, "10009"), R.id.pay_status_tv1));
        assertEquals("1", StubServer.find("orders", "orderId", "10009").getString("isBilled"));
        JSONObject invoice = StubServer.find("invoices", "orderId", "10009");
        assertEquals("1", invoice.getString("type"));
        assertEquals("91330100MA2B000001", invoice.getString("taxno"));
        assertEquals("anan@example.com", invoice.getString("email"));
        // The member's balance after paying for the invoice.
        assertEquals(300.0, StubServer.find("members", "recordId", "1").getDoubleValue("money"), 0.001);
        List<JSONObject> records = StubServer.rows("moneyRecords");
        // The last money record holds the charge as text with two decimals.
        assertEquals("200.00", records.get(records.size() - 1).getString("num"));
    }

    /**
     * Paper invoice for order 10006, sent to the default address and paid by WeChat.
     */
    @Test
    public void paperInvoiceToTheDefaultAddressPaidByWeChat() throws Exception {
        loginWithToken("seed-token-1");
        InvoicesActivity activity = open("10006");
        TextView address = (TextView) activity.findViewById(R.id.address_tv);
        // The default address arrives from the server after the form opens.
        waitUntil(() -> "文三路100号".equals(address.getText().toString()));
        assertEquals("安安   13800000001", text(activity, R.id.name_tv));
        ((EditText) activity.findViewById(R.id.invoices_raised_ev)).setText("安安");
        ((RadioButton) activity.findViewById(R.id.tax_type_gr_rg)).setChecked(true);
        ((RadioButton) activity.findViewById(R.id.pay_wecha_rb)).setChecked(true);
        activity.findViewById(R.id.sure_tv).performClick();
        // Choosing WeChat makes the form show a pay-again prompt, and the invoice is stored as
        // unpaid.
        waitUntil(() -> MeTab.prompt() != null);
        assertEquals(string(R.string.payAgain), shadowOf(MeTab.prompt()).getMessage().toString());
        JSONObject invoice = StubServer.find("invoices", "orderId", "10006");
        assertFalse(invoice.getBooleanValue("paid"));

        // The stub marks the invoice paid before the payment callback reaches the app.
        StubServer.markPaid("5", invoice.getString("recordId"));
        PayResp paid = new PayResp();
        paid.errCode = 0;
        // errCode 0 is the WeChat SDK's success code, which ends with the invoice form finishing
        // with RESULT_OK.
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(paid);
        waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Type "0" is the paper invoice, while the electronic one above was stored as "1".
        assertEquals("0", invoice.getString("type"));
        // The stored address joins the street with the house number.
        assertEquals("文三路100号3幢201", invoice.getString("address"));
        assertTrue(invoice.getBooleanValue("paid"));
        assertEquals("1", StubServer.find("orders", "orderId", "10006").getString("isBilled"));
    }
}
