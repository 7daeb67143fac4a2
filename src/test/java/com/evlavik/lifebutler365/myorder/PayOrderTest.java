/*
 * Drives one order from the Me tab's full order list through the pay screen, the voucher picker
 * and the success page, and back to the list. Each screen is built by hand from the intent its
 * parent queued. Each result is handed back to the parent with receiveResult, because these tests
 * start no screen by themselves. After the screens, the server's member balance, its last money
 * record and the member's voucher list are checked.
 */
package com.evlavik.lifebutler365.myorder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ui.activity.my.CouponActivity;
import com.evlavik.lifebutler365.ui.activity.my.OrderListActivity;
import com.evlavik.lifebutler365.ui.activity.my.PayOrderActivity;
import com.evlavik.lifebutler365.ui.activity.my.PaymentSuccessActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pay a finished service from the balance with a "20 off over 100" voucher; the too-high voucher cannot be
 * picked; the success page shows the payment and the order is completed.
 */
public class PayOrderTest extends OrderScreensTestCase {

    @Test
    public void paysFromTheBalanceWithAVoucher() throws Exception {
        OrderListActivity orders = start(OrderListActivity.class, fromMe(R.id.my_order_tv));
        RecyclerView whole = tab(orders, 0);
        // orderRow returns null until the row is laid out, so the test waits for all 12 rows of
        // the first tab before looking up order 10010.
        waitUntil(() -> rows(whole).size() == 12);
        orderRow(whole, "10010").findViewById(R.id.pay_status_tv2).performClick();
        // The intent is kept because the pay screen's result must later be handed back to the list
        // under this same request.
        IntentForResult toPay = shadowOf(orders).getNextStartedActivityForResult();
        PayOrderActivity pay = start(PayOrderActivity.class, toPay.intent);
        // The order's full price before any voucher.
        assertEquals("￥120.0", text(pay, R.id.pay_money_tv));

        pay.findViewById(R.id.coupon_ll).performClick();
        IntentForResult toCoupons = shadowOf(pay).getNextStartedActivityForResult();
        CouponActivity coupons = start(CouponActivity.class, toCoupons.intent);
        RecyclerView list = coupons.findViewById(R.id.coupon_list);
        // The picker must have both vouchers laid out before either title can be found.
        waitUntil(() -> rows(list).size() == 2);
        couponRow(list, "满200减50").performClick();
        // Tapping the voucher with the higher threshold does not close the picker, so nothing is
        // chosen.
        assertFalse(coupons.isFinishing());
        couponRow(list, "满100减20").performClick();
        assertTrue(coupons.isFinishing());
        // Without this hand-back the pay screen never learns of the chosen voucher.
        shadowOf(pay).receiveResult(toCoupons.intent, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        // 120.0 less the 20 off gives the 100.0 still to pay.
        assertEquals("100.0", text(pay, R.id.amount_payable_tv));

        pay.findViewById(R.id.pay_balance_rb).performClick();
        waitUntil(() -> true);
        pay.findViewById(R.id.sure_tv).performClick();
        // The pay password dialog is the latest dialog once sure_tv is pressed with the balance
        // option picked.
        EditText password = ShadowDialog.getLatestDialog().findViewById(R.id.pwd_et);
        password.setText("123456");
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The success page is started for a result, so the test waits for that queued request
        // rather than a plain start.
        waitUntil(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        IntentForResult toSuccess = shadowOf(pay).getNextStartedActivityForResult();
        PaymentSuccessActivity success = start(PaymentSuccessActivity.class, toSuccess.intent);
        waitUntil(() -> text(success, R.id.pay_method_tv).equals(string(R.string.balancePay)));
        assertEquals("日常保洁", text(success, R.id.service_name_tv));
        assertEquals("赵师傅", text(success, R.id.master_name_tv));
        // The success page shows the 20.00 discount and the order's 120.00 price separately, not
        // the 100 actually charged.
        assertEquals("￥20.00", text(success, R.id.pay_discount_tv));
        assertEquals("￥120.00", text(success, R.id.pay_money_tv));
        // The pay date is read back from the stored order, so the test does not depend on the
        // clock.
        assertEquals(StubServer.find("orders", "orderId", "10010").getString("orderpaydate"), text(success, R.id.orderpaydate_tv));

        success.findViewById(R.id.return_tv).performClick();
        // The return button's result goes back to the pay screen, which must then finish and pass
        // its own result on to the list.
        shadowOf(pay).receiveResult(toSuccess.intent, shadowOf(success).getResultCode(), shadowOf(success).getResultIntent());
        assertTrue(pay.isFinishing());
        shadowOf(orders).receiveResult(toPay.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        // The list reloads, so the wait needs all 12 rows again and the order's title reading
        // Completed.
        waitUntil(() -> rows(whole).size() == 12 && text(orderRow(whole, "10010"), R.id.title_tv).equals(string(R.string.Completed)));
        // 400 is the balance left after the 100 payable was debited.
        assertEquals(400, StubServer.find("members", "recordId", "1").getDoubleValue("money"), 0.001);
        // The newest money record is this payment, 100.00 with two decimals.
        assertEquals("100.00", StubServer.rows("moneyRecords").get(StubServer.rows("moneyRecords").size() - 1).getString("num"));

        CouponActivity mine = start(CouponActivity.class, fromMe(R.id.my_gift_voucher_tv));
        RecyclerView left = mine.findViewById(R.id.coupon_list);
        // Only three of the member's vouchers are left, and the used one is not among them.
        waitUntil(() -> rows(left).size() == 3);
        assertNull(couponRow(left, "满100减20"));
    }

    /**
     * Compares each laid-out row's titile_tv text with the title and returns the first match; null
     * means no such row, which the last assertion relies on.
     */
    static View couponRow(RecyclerView list, String title) {
        for (View row : rows(list)) {
            if (title.equals(text(row, R.id.titile_tv))) {
                return row;
            }
        }
        return null;
    }
}
