package com.evlavik.lifebutler365.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ServerTestCase;
import com.evlavik.lifebutler365.ui.activity.my.InvoicesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J56: a member asks for an invoice of a completed order, opened with the extras the order row passes.
 */
public class InvoicesActivityTest extends ServerTestCase {

    /** Opens the invoice form the way the order list's "ask for invoice" does for seed order 1501. */
    static InvoicesActivity open(String orderId) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), InvoicesActivity.class);
        JSONObject order = StubServer.find("orders", "orderId", orderId);
        intent.putExtra("orderId", orderId);
        intent.putExtra("postFee", order.getString("postFee"));
        intent.putExtra("point", order.getString("point"));
        intent.putExtra("taxPrice", order.getDoubleValue("taxPrice") + "");
        intent.putExtra("money", order.getDoubleValue("orderMoney") + "");
        return Robolectric.buildActivity(InvoicesActivity.class, intent).setup().get();
    }

    @Test
    public void electronicEnterpriseInvoicePaidFromTheBalance() throws Exception {
        loginWithToken("seed-token-1");
        InvoicesActivity activity = open("1501");
        activity.findViewById(R.id.invoice_type_ll).performClick();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pg_woman_txt).performClick();
        assertEquals(string(R.string.Electronic_invoice), ((TextView) activity.findViewById(R.id.invoice_type_tv)).getText().toString());
        ((EditText) activity.findViewById(R.id.invoices_raised_ev)).setText("杭州安安科技有限公司");
        ((EditText) activity.findViewById(R.id.tax_no_ev)).setText("91330100MA2B000001");
        ((EditText) activity.findViewById(R.id.email_ev)).setText("anan@example.com");
        ((RadioButton) activity.findViewById(R.id.pay_balance_rb)).setChecked(true);
        waitUntil(() -> true);
        activity.findViewById(R.id.sure_tv).performClick();
        Dialog payDialog = ShadowDialog.getLatestDialog();
        EditText pwd = (EditText) payDialog.findViewById(R.id.pwd_et);
        pwd.setText("123456");
        pwd.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("success", shadowOf(activity).getResultIntent().getStringExtra("success"));
        assertEquals("1", StubServer.find("orders", "orderId", "1501").getString("isBilled"));
        JSONObject invoice = StubServer.find("invoices", "orderId", "1501");
        assertEquals("1", invoice.getString("type"));
        assertEquals("91330100MA2B000001", invoice.getString("taxno"));
        assertEquals("anan@example.com", invoice.getString("email"));
        assertEquals(488.0, StubServer.find("members", "recordId", "1").getDoubleValue("money"), 0.001);
        assertEquals("12.00", StubServer.rows("moneyRecords").get(0).getString("num"));
    }
}
