/*
 * Checks the rules behind paying, evaluating and changing orders, each time through the screens
 * and then by reading the stub server's rows. Several tests edit server rows after a screen has
 * loaded, so the screen acts on stale data and only the server's refusal, shown as a toast, keeps
 * the order unchanged. Dialogs are found through Robolectric's shadows, which remember the latest
 * dialog shown.
 */
package com.evlavik.lifebutler365.myorder;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RatingBar;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ui.activity.my.CancelMasterListActivity;
import com.evlavik.lifebutler365.ui.activity.my.CouponActivity;
import com.evlavik.lifebutler365.ui.activity.my.EvaluateActivity;
import com.evlavik.lifebutler365.ui.activity.my.OrderListActivity;
import com.evlavik.lifebutler365.ui.activity.my.PayOrderActivity;
import com.evlavik.lifebutler365.ui.activity.my.PaymentSuccessActivity;

import com.evlavik.lifebutler365.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the order list and details screens rest on: vouchers that may be picked, a payable 0 only from the balance, the pay password,
 * an app payment that completes the order only once paid,
 * a score and a text before an evaluation (once per order), and status changes only from the statuses that offer them.
 */
public class MyOrderRulesTest extends OrderScreensTestCase {

    /**
     * Reads one field of an order straight from the stub server, so assertions see stored state
     * rather than what a screen shows.
     */
    private static String order(String orderId, String key) {
        return StubServer.find("orders", "orderId", orderId).getString(key);
    }

    /**
     * True only while the latest alert dialog is open and carries the payAgain message; a closed
     * dialog or one with another message does not count.
     */
    private static boolean payAgainShown() {
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() && string(R.string.payAgain).equals(String.valueOf(shadowOf(dialog).getMessage()));
    }

    @Test
    public void aFreeServiceIsPaidOnlyFromTheBalanceWithThePayPassword() throws Exception {
        loginWithToken("seed-token-1");
        PayOrderActivity pay = start(PayOrderActivity.class, new Intent()
                .putExtra("orderId", "10004").putExtra("payMoney", "40.0").putExtra("categoryId", "12"));
        // The coupon picker is requested for a result by the pay screen and then started from that
        // same intent.
        pay.findViewById(R.id.coupon_ll).performClick();
        IntentForResult toCoupons = shadowOf(pay).getNextStartedActivityForResult();
        CouponActivity coupons = start(CouponActivity.class, toCoupons.intent);
        RecyclerView list = coupons.findViewById(R.id.coupon_list);
        waitUntil(() -> rows(list).size() == 3);
        // Three coupons are listed, and the one named 新人券 must not be among them.
        assertNull(PayOrderTest.couponRow(list, "新人券"));
        // Tapping this coupon leaves the picker open, so it is not taken on a 40.0 order. The next
        // coupon is taken, and its result intent is handed back to the pay screen.
        PayOrderTest.couponRow(list, "满100减20").performClick();
        assertFalse(coupons.isFinishing());
        PayOrderTest.couponRow(list, "维修无门槛券").performClick();
        shadowOf(pay).receiveResult(toCoupons.intent, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        // With that coupon applied, the payable amount shows as 0.
        assertEquals("0", text(pay, R.id.amount_payable_tv));

        waitUntil(() -> true);
        // Before the balance is chosen, a payable 0 is refused with a toast; choosing the balance
        // radio button lets it through.
        pay.findViewById(R.id.sure_tv).performClick();
        assertEquals(string(R.string.The_current_payment_is_0_and_can_only_be_paid_by_the_balance), latestToast());
        pay.findViewById(R.id.pay_balance_rb).performClick();
        // The loop enters a wrong password first and the right one second. After the wrong one the
        // error toast must show and the order must stay in status 2.
        for (String password : new String[]{"000000", "123456"}) {
            waitUntil(() -> true);
            pay.findViewById(R.id.sure_tv).performClick();
            // Each submit opens a new password dialog, and its field is sent with the IME done
            // action instead of a button.
            EditText field = ShadowDialog.getLatestDialog().findViewById(R.id.pwd_et);
            field.setText(password);
            field.onEditorAction(EditorInfo.IME_ACTION_DONE);
            if (password.equals("000000")) {
                waitUntil(() -> string(R.string.payPwdError).equals(latestToast()));
                assertEquals("2", order("10004", "status"));
            }
        }
        // The correct password moves the order to status 4. Afterwards the member's money reads
        // 500 and coupon 4 is stored as used.
        waitUntil(() -> "4".equals(order("10004", "status")));
        assertEquals(500, StubServer.find("members", "recordId", "1").getDoubleValue("money"), 0.001);
        assertEquals("1", StubServer.find("coupons", "couponId", "4").getString("used"));
    }

    @Test
    public void unionPayIsToldItIsNotSupported() throws Exception {
        loginWithToken("seed-token-1");
        PayOrderActivity pay = start(PayOrderActivity.class, new Intent()
                .putExtra("orderId", "10010").putExtra("payMoney", "120.0").putExtra("categoryId", "11"));
        // Choosing the UnionPay option and submitting ends in the unavailable toast.
        pay.findViewById(R.id.pay_yl_rb).performClick();
        waitUntil(() -> true);
        pay.findViewById(R.id.sure_tv).performClick();
        waitUntil(() -> string(R.string.UnionpayUnavailable).equals(latestToast()));
    }

    @Test
    public void anAppPaymentCompletesTheOrderOnlyOncePaid() throws Exception {
        loginWithToken("seed-token-1");
        PayOrderActivity pay = start(PayOrderActivity.class, new Intent()
                .putExtra("orderId", "10010").putExtra("payMoney", "120.0").putExtra("categoryId", "11"));
        // Submitting with the screen's initial pay method, and then with WeChat, each brings up
        // the payAgain dialog while the order stays in status 2.
        pay.findViewById(R.id.sure_tv).performClick();
        waitUntil(MyOrderRulesTest::payAgainShown);
        // Clearing the shadow's record means the next wait needs a newly shown dialog, not the one
        // just seen.
        ShadowAlertDialog.reset();
        pay.findViewById(R.id.pay_wecha_rb).performClick();
        waitUntil(() -> true);
        pay.findViewById(R.id.sure_tv).performClick();
        waitUntil(MyOrderRulesTest::payAgainShown);
        assertEquals("2", order("10010", "status"));
        // The WeChat attempt is recorded on the order as pay method 1.
        assertEquals("1", order("10010", "orderpaymethod"));

        // The stub server marks the order paid before the WeChat response with errCode 0 is
        // delivered straight to WXPayEntryActivity. The pay screen then starts the success screen,
        // which shows WeChat while the order reaches status 4.
        StubServer.markPaid("4", "10010");
        PayResp paid = new PayResp();
        paid.errCode = 0;
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(paid);
        IntentForResult toSuccess = shadowOf(pay).getNextStartedActivityForResult();
        PaymentSuccessActivity success = start(PaymentSuccessActivity.class, toSuccess.intent);
        waitUntil(() -> text(success, R.id.pay_method_tv).equals(string(R.string.WeChat)));
        assertEquals("4", order("10010", "status"));
    }

    @Test
    public void anEvaluationNeedsAScoreAndATextAndIsGivenOnce() throws Exception {
        // The count of stored master reviews is taken first, so each refusal below can be checked
        // by an unchanged count.
        int comments = StubServer.rows("masterComments").size();
        loginWithToken("seed-token-1");
        EvaluateActivity evaluate = start(EvaluateActivity.class, new Intent().putExtra("orderId", "10009")
                .putExtra("masterId", "12").putExtra("finishDate", "2026-03-18 15:00:00"));
        ((EditText) evaluate.findViewById(R.id.content_ev)).setText("不错");
        // A text without a score is refused with a toast, both in EvaluateActivity and in the form
        // on the payment success screen.
        evaluate.findViewById(R.id.submit_tv).performClick();
        assertEquals(string(R.string.Please_select_the_score), latestToast());
        PaymentSuccessActivity success = start(PaymentSuccessActivity.class, new Intent().putExtra("orderId", "10003"));
        waitUntil(() -> true);
        ((EditText) success.findViewById(R.id.content_ev)).setText("不错");
        success.findViewById(R.id.submit_tv).performClick();
        assertEquals(string(R.string.Please_select_the_score), latestToast());
        ((RatingBar) success.findViewById(R.id.rating_bar)).setRating(5);
        ((EditText) success.findViewById(R.id.content_ev)).setText("");
        // A score with an emptied text is refused with the Specific_comments toast.
        waitUntil(() -> true);
        success.findViewById(R.id.submit_tv).performClick();
        assertEquals(string(R.string.Specific_comments), latestToast());
        assertEquals(comments, StubServer.rows("masterComments").size());

        // Order 10007 already has a review, so the server refuses a second one. The refusal shows
        // as a toast, the form stays open and no review is added.
        EvaluateActivity again = start(EvaluateActivity.class, new Intent().putExtra("orderId", "10007")
                .putExtra("masterId", "12").putExtra("finishDate", "2026-03-16 16:00:00"));
        ((RatingBar) again.findViewById(R.id.rating_bar)).setRating(3);
        ((EditText) again.findViewById(R.id.content_ev)).setText("再评一次");
        waitUntil(() -> true);
        again.findViewById(R.id.submit_tv).performClick();
        waitUntil(() -> "该订单已评价".equals(latestToast()));
        assertFalse(again.isFinishing());
        assertEquals(comments, StubServer.rows("masterComments").size());
    }

    @Test
    public void anOrderChangesOnlyFromTheStatusesThatOfferTheChange() throws Exception {
        OrderListActivity orders = start(OrderListActivity.class, fromMe(R.id.my_order_tv));
        RecyclerView whole = tab(orders, 0);
        waitUntil(() -> rows(whole).size() == 12);
        // the rows are stale: meanwhile the pending order and the one in progress have been finished by their masters
        StubServer.find("orders", "orderId", "10005").put("status", "2");
        StubServer.find("orders", "orderId", "10001").put("status", "2");
        // Cancel on 10005 and change master on 10001 both pass the confirm dialog, and the server
        // turns each down, leaving both orders at status 2.
        orderRow(whole, "10005").findViewById(R.id.pay_status_tv2).performClick();
        confirm();
        waitUntil(() -> "该订单不能取消".equals(latestToast()));
        orderRow(whole, "10001").findViewById(R.id.pay_status_tv1).performClick();
        confirm();
        waitUntil(() -> "只有进行中的订单可以更换管家".equals(latestToast()));
        assertEquals("2", order("10005", "status"));
        assertEquals("2", order("10001", "status"));

        // A list opened with canAssign false hides the assign button on its row.
        CancelMasterListActivity cancelled = start(CancelMasterListActivity.class,
                new Intent().putExtra("orderId", "10008").putExtra("canAssign", false));
        RecyclerView masters = cancelled.findViewById(R.id.master_list);
        waitUntil(() -> rows(masters).size() == 1);
        assertFalse(shown(rows(masters).get(0), R.id.assign_img));
        CancelMasterListActivity pending = start(CancelMasterListActivity.class,
                new Intent().putExtra("orderId", "10012").putExtra("canAssign", true));
        RecyclerView dropped = pending.findViewById(R.id.master_list);
        waitUntil(() -> rows(dropped).size() == 2);
        // Moving order 10012 to status 3 after the list has loaded makes the assign tap meet a
        // refusal. The screen stays open and the order keeps an empty masterId.
        StubServer.find("orders", "orderId", "10012").put("status", "3");
        rows(dropped).get(0).findViewById(R.id.assign_img).performClick();
        waitUntil(() -> "该订单不能指派".equals(latestToast()));
        assertFalse(pending.isFinishing());
        assertEquals("", order("10012", "masterId"));
    }
}
