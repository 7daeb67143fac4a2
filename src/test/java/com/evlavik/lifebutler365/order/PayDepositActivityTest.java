/*
 * Posts a fresh order straight to the server, then drives PayDepositActivity to pay its deposit
 * one way per test. postOrder must run after login, then open, which waits until the deposit is
 * shown; only then are the pay buttons pressed. Each test ends by checking whether the screen
 * closed, what it started next and whether the server marked the order paid.
 */
package com.evlavik.lifebutler365.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ServerTestCase;
import com.evlavik.lifebutler365.model.request.PostOrderRequestObject;
import com.evlavik.lifebutler365.model.request.PostOrderRequestParam;
import com.evlavik.lifebutler365.model.response.PostOrderResponseObject;
import com.evlavik.lifebutler365.ui.activity.home.PayDepositActivity;
import com.evlavik.lifebutler365.ui.activity.home.PostSuccessActivity;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The deposit of a new order, paid once with each way: Alipay (the stand-in fails: pay-again dialog, "no"
 * closes), WeChat (the stand-in fails, then the paid result a test hands in opens PostSuccessActivity) and the
 * balance (pay password, c=1058, then 1095 status "0" debits 50).
 */
public class PayDepositActivityTest extends ServerTestCase {

    @Test
    public void alipayFailureOffersPayAgainAndNoCloses() throws Exception {
        loginWithToken("seed-token-1");
        String orderId = postOrder();
        PayDepositActivity pay = open(orderId);
        // No pay option is picked, so the screen's default way is used.
        pay.findViewById(R.id.sure_tv).performClick();
        // The negative button must close the screen without starting another one.
        payAgainDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitUntil(pay::isFinishing);
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(StubServer.payment("1", orderId).getBooleanValue("paid"));
        // An empty pay date means the server holds the order as unpaid.
        assertTrue(StubServer.find("orders", "orderId", orderId).getString("paydate").isEmpty());
    }

    @Test
    public void weChatPaidResultOpensPostSuccess() throws Exception {
        loginWithToken("seed-token-1");
        String orderId = postOrder();
        PayDepositActivity pay = open(orderId);
        pay.findViewById(R.id.pay_wechat_rb).performClick();
        pay.findViewById(R.id.sure_tv).performClick();
        // The pay-again dialog is only waited for and checked; it stays open.
        payAgainDialog();
        PayResp paid = new PayResp();
        paid.errCode = 0;
        // A PayResp with errCode 0 is handed to the WeChat result screen's onResp, as the WeChat
        // app would deliver it.
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(paid);
        // The server also has to report the payment as paid, or the deposit screen would not see
        // it.
        StubServer.markPaid("1", orderId);
        assertPostSuccess(pay, orderId);
        assertEquals(50, StubServer.find("orders", "orderId", orderId).getIntValue("deposit"));
    }

    @Test
    public void balancePaysWithPayPassword() throws Exception {
        loginWithToken("seed-token-1");
        String orderId = postOrder();
        PayDepositActivity pay = open(orderId);
        pay.findViewById(R.id.pay_balance_rb).performClick();
        pay.findViewById(R.id.sure_tv).performClick();
        enterPayPassword("123456");
        // The deposit screen finishes and opens PostSuccessActivity for the order.
        assertPostSuccess(pay, orderId);
        JSONObject member = StubServer.find("members", "recordId", "1");
        // 450 is what is left after the 50 deposit.
        assertEquals(450, member.getIntValue("money"));
        JSONObject record = StubServer.rows("moneyRecords").get(StubServer.rows("moneyRecords").size() - 1);
        // The newest money record holds this debit: 50 with no decimals, type 1 and member 1.
        assertEquals("50", record.getString("num"));
        assertEquals(1, record.getIntValue("type"));
        assertEquals("1", record.getString("memberId"));
        // The order stores paymethod "2" for a balance payment.
        assertEquals("2", StubServer.find("orders", "orderId", orderId).getString("paymethod"));
    }

    /** The deposit screen as an order screen opens it; it shows the deposit from the data index. */
    static PayDepositActivity open(String orderId) throws Exception {
        // Only the orderId extra is passed, as the order screens pass it.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PayDepositActivity.class).putExtra("orderId", orderId);
        PayDepositActivity pay = Robolectric.buildActivity(PayDepositActivity.class, start).setup().get();
        waitUntil(() -> "¥50".equals(((TextView) pay.findViewById(R.id.money_tv)).getText().toString()));
        return pay;
    }

    /** Types the pay password into the dialog and confirms it from the keyboard. */
    static void enterPayPassword(String password) throws Exception {
        // Callers press sure_tv first; otherwise the latest dialog is not the password dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText pwd = dialog.findViewById(R.id.pwd_et);
        pwd.setText(password);
        pwd.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The looper gets a turn so the screen can act on the password before the caller checks.
        waitUntil(() -> true);
    }

    private static AlertDialog payAgainDialog() throws Exception {
        // ProgressDialog extends AlertDialog, so the loading dialog is skipped while waiting for
        // the real prompt.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(string(R.string.payAgain), shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    private static void assertPostSuccess(PayDepositActivity pay, String orderId) throws Exception {
        // Finishing alone is not enough: the next started screen must be PostSuccessActivity for
        // the same order, and the server must hold a pay date.
        waitUntil(pay::isFinishing);
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(PostSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orderId, next.getStringExtra("orderId"));
        assertFalse(StubServer.find("orders", "orderId", orderId).getString("paydate").isEmpty());
    }

    /** A text-only quick order at the seed address, posted the way QuickOrderActivity posts it (c=10110). */
    static String postOrder() throws Exception {
        PostOrderRequestParam param = new PostOrderRequestParam();
        param.setAddrId("1");
        param.setServiceDate("2026-06-01 09:00");
        param.setInfo("Leaking tap");
        param.setOrderType("1");
        PostOrderRequestObject request = new PostOrderRequestObject();
        request.setParam(param);
        AtomicReference<String> orderId = new AtomicReference<>();
        new HttpTool(RuntimeEnvironment.getApplication()).post(request, "http://203.0.113.1/lifekeeper365_interface/api?c=10110",
                new HttpTool.HttpCallBack<PostOrderResponseObject>() {
                    @Override
                    public void onSuccess(PostOrderResponseObject resp) {
                        // The new order's id comes from the response's param.
                        orderId.set(resp.getParam().getOrderId());
                    }

                    @Override
                    public void onError(String message, String errorCode) {
                        // A refused post fails the test with the server's message.
                        throw new AssertionError(message);
                    }
                });
        waitUntil(() -> orderId.get() != null);
        // Every caller starts from an order whose deposit is not yet paid.
        assertTrue(StubServer.find("orders", "orderId", orderId.get()).getString("paydate").isEmpty());
        return orderId.get();
    }
}
