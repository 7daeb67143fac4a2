package com.evlavik.lifebutler365.shop;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ServerTestCase;
import com.evlavik.lifebutler365.ui.activity.my.AddedArticleActivity;
import com.evlavik.lifebutler365.ui.activity.my.InvoicesActivity;
import com.evlavik.lifebutler365.ui.activity.my.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the invoice, shop and settings screens rest on: the invoice form's checks and payment branches, the shop row's guard, publishing
 * without a cover, and the agreement missing on the server.
 */
public class ShopInvoiceRulesTest extends ServerTestCase {

    @Test
    public void invoiceChecksAndPaymentBranches() throws Exception {
        loginWithToken("seed-token-1");
        InvoicesActivity activity = InvoicesActivityTest.open("10006");
        ((EditText) activity.findViewById(R.id.invoices_raised_ev)).setText("安安");
        // A title alone is refused: the default type also needs a tax number.
        sure(activity);
        assertEquals(string(R.string.Please_recognition_number), latestToast());
        activity.findViewById(R.id.invoice_type_ll).performClick();
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pg_woman_txt).performClick();
        waitUntil(() -> true);
        ((RadioButton) activity.findViewById(R.id.tax_type_gr_rg)).setChecked(true);
        sure(activity);
        assertEquals(string(R.string.Please_enter_the_mailbox), latestToast());
        ((EditText) activity.findViewById(R.id.email_ev)).setText("anan@example.com");

        // balance with a wrong pay password: nothing is asked for
        ((RadioButton) activity.findViewById(R.id.pay_balance_rb)).setChecked(true);
        sure(activity);
        EditText pwd = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwd_et);
        // The seeded pay password is 123456, as InvoicesActivityTest uses, so 000000 is refused.
        pwd.setText("000000");
        pwd.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitUntil(() -> string(R.string.payPwdError).equals(latestToast()));
        // The password is checked before the invoice is asked for, so no invoice row exists yet.
        assertNull(StubServer.find("invoices", "orderId", "10006"));

        // Alipay (no Alipay app here): the personal invoice is stored without a tax number, its fee stays unpaid
        ((RadioButton) activity.findViewById(R.id.pay_ali_rb)).setChecked(true);
        sure(activity);
        waitUntil(() -> MeTab.prompt() != null);
        assertEquals(string(R.string.payAgain), shadowOf(MeTab.prompt()).getMessage().toString());
        assertFalse(activity.isFinishing());
        JSONObject invoice = StubServer.find("invoices", "orderId", "10006");
        // A personal invoice is stored with an empty tax number.
        assertEquals("", invoice.getString("taxno"));
        assertFalse(invoice.getBooleanValue("paid"));
        // The order counts as billed even while the fee is unpaid, and the balance stays at 500.
        assertEquals("1", StubServer.find("orders", "orderId", "10006").getString("isBilled"));
        assertEquals(500, StubServer.find("members", "recordId", "1").getDoubleValue("money"), 0.001);
        StubServer.markPaid("5", invoice.getString("recordId"));
        assertTrue(invoice.getBooleanValue("paid"));

        // the order is billed now: a second request is refused by the server
        MeTab.prompt().dismiss();
        sure(activity);
        waitUntil(() -> "该订单不能申请发票".equals(latestToast()));
        // The refused second request adds no row.
        assertEquals(1, StubServer.rows("invoices").stream().filter(i -> "10006".equals(i.getString("orderId"))).count());
    }

    /**
     * The invoice is asked for, but its fee cannot be paid: UnionPay has no payment here, and the Alipay and WeChat
     * payment orders fail (the server stops while the reply to c=10121 waits on the main looper). Each is told, the
     * loading view hidden.
     */
    @Test
    public void anInvoiceFeeThatCannotBePaidIsTold() throws Exception {
        loginWithToken("seed-token-1");
        // The server's private DATA object is its lock. Holding it delays the server's replies.
        Field data = StubServer.class.getDeclaredField("DATA");
        data.setAccessible(true);
        for (int pay : new int[]{R.id.pay_yl_rb, R.id.pay_ali_rb, R.id.pay_wecha_rb}) {
            // The server is restarted on each turn because the previous turn stopped it.
            StubServer.start();
            InvoicesActivity activity = InvoicesActivityTest.open("10006");
            TextView address = (TextView) activity.findViewById(R.id.address_tv);
            waitUntil(() -> "文三路100号".equals(address.getText().toString()));
            ((EditText) activity.findViewById(R.id.invoices_raised_ev)).setText("安安");
            ((RadioButton) activity.findViewById(R.id.tax_type_gr_rg)).setChecked(true);
            ((RadioButton) activity.findViewById(pay)).setChecked(true);
            // This clears the previous turn's toast, which could otherwise satisfy the wait.
            ShadowToast.reset();
            // UnionPay is refused locally. The other two fail on the network.
            String told = pay == R.id.pay_yl_rb ? string(R.string.UnionpayUnavailable) : "网络连接失败，请稍后再试";
            synchronized (data.get(null)) { // the server answers c=10121 once the click's own tasks have run
                activity.findViewById(R.id.sure_tv).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (pay != R.id.pay_yl_rb) {
                // The test waits until the reply to c=10121 is queued on the main looper, then
                // stops the server. The payment order that follows then fails.
                while (shadowOf(Looper.getMainLooper()).isIdle()) {
                    Thread.sleep(5);
                }
                StubServer.stop();
            }
            waitUntil(() -> told.equals(latestToast()));
            // The invoice is stored whatever happens to its fee.
            assertNotNull(StubServer.find("invoices", "orderId", "10006"));
            // The loading view must be hidden after the failure.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void shopRowAgreementAndCoverGuards() throws Exception {
        loginWithToken("seed-token-1");
        View me = MeTab.open();
        // Member 1 owns no approved shop, so the shop row is hidden.
        assertEquals(View.GONE, me.findViewById(R.id.shop_management_tv).getVisibility());

        // Removing SYS_PROTOCOL after the Me tab loaded leaves the agreement missing only when it
        // is requested.
        StubServer.rows("dataIndex").remove(StubServer.find("dataIndex", "code", "SYS_PROTOCOL"));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, MeTab.tap(me, R.id.more_settings_tv)).setup().get();
        settings.findViewById(R.id.user_service_protocol_tv).performClick();
        waitUntil(() -> string(R.string.requestError).equals(latestToast()));

        AddedArticleActivity publish = Robolectric.buildActivity(AddedArticleActivity.class).setup().get();
        publish.findViewById(R.id.cate_tv).performClick();
        // Tapping the category shows a prompt. Its positive button picks a category, so the only
        // gap left is the cover.
        waitUntil(() -> MeTab.prompt() != null);
        MeTab.prompt().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> true);
        ((EditText) publish.findViewById(R.id.title_et)).setText("没有封面");
        ((EditText) publish.findViewById(R.id.content_et)).setText("正文");
        publish.findViewById(R.id.title_right).performClick();
        assertEquals(string(R.string.Please_upload_the_cover), latestToast());
        // The article screen must stay open when the cover is missing.
        assertFalse(publish.isFinishing());
    }

    /** Taps "sure", then lets Butterknife accept the next click. */
    private static void sure(InvoicesActivity activity) throws Exception {
        activity.findViewById(R.id.sure_tv).performClick();
        waitUntil(() -> true);
    }
}
