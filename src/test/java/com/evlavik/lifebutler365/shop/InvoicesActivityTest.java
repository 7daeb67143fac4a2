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

import com.evlavik.lifebutler365.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J56: a member asks for invoices of completed orders (an electronic one paid from the balance, a paper one to the
 * default address paid by WeChat), the form opened with the extras the order row passes.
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
        List<JSONObject> records = StubServer.rows("moneyRecords");
        assertEquals("12.00", records.get(records.size() - 1).getString("num"));
    }

    @Test
    public void paperInvoiceToTheDefaultAddressPaidByWeChat() throws Exception {
        loginWithToken("seed-token-1");
        InvoicesActivity activity = open("1502");
        TextView address = (TextView) activity.findViewById(R.id.address_tv);
        waitUntil(() -> "文三路100号".equals(address.getText().toString()));
        assertEquals("安安   13800000001", ((TextView) activity.findViewById(R.id.name_tv)).getText().toString());
        ((EditText) activity.findViewById(R.id.invoices_raised_ev)).setText("安安");
        ((RadioButton) activity.findViewById(R.id.tax_type_gr_rg)).setChecked(true);
        ((RadioButton) activity.findViewById(R.id.pay_wecha_rb)).setChecked(true);
        activity.findViewById(R.id.sure_tv).performClick();
        waitUntil(() -> MeTab.prompt() != null);
        assertEquals(string(R.string.payAgain), shadowOf(MeTab.prompt()).getMessage().toString());

        JSONObject invoice = StubServer.find("invoices", "orderId", "1502");
        StubServer.markPaid("5", invoice.getString("recordId"));
        PayResp paid = new PayResp();
        paid.errCode = 0;
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(paid);
        waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("0", invoice.getString("type"));
        assertEquals("文三路100号3幢201", invoice.getString("address"));
        assertEquals(10.0, invoice.getDoubleValue("postFee"), 0.001);
        assertTrue(invoice.getBooleanValue("paid"));
        assertEquals("1", StubServer.find("orders", "orderId", "1502").getString("isBilled"));
    }
}
