/*
 * Tests the voucher list in its two modes. Opened from Me it only lists vouchers and tapping does
 * nothing; opened with a payment it lets a voucher be picked and returned. Rows are found by title
 * with PayOrderTest's couponRow helper.
 */
package com.evlavik.lifebutler365.myorder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ui.activity.my.CouponActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Me, "my gift voucher": my unused vouchers, the expired one too; a row cannot be picked here.
 */
public class CouponTest extends OrderScreensTestCase {

    @Test
    public void listsMyVouchers() throws Exception {
        CouponActivity activity = start(CouponActivity.class, fromMe(R.id.my_gift_voucher_tv));
        RecyclerView list = activity.findViewById(R.id.coupon_list);
        // Four vouchers are listed, and the expired one is still among them.
        waitUntil(() -> rows(list).size() == 4);
        View first = PayOrderTest.couponRow(list, "满100减20");
        assertEquals("全部服务可用", text(first, R.id.info_tv));
        assertEquals(string(R.string.Period_of_validity_to) + "2099-12-31", text(first, R.id.enddate_tv));
        assertEquals("￥20.00", text(first, R.id.money_tv));
        // The threshold line is built from the full string, the amount with two decimals and the
        // available string.
        assertEquals(string(R.string.full) + "100.00" + string(R.string.available), text(first, R.id.full_money_tv));
        View expired = PayOrderTest.couponRow(list, "新人券");
        assertEquals(string(R.string.Period_of_validity_to) + "2020-01-01", text(expired, R.id.enddate_tv));
        first.performClick();
        // Opened from Me, tapping a voucher does not pick it, so the screen stays open.
        assertFalse(activity.isFinishing());
    }

    /** Opened to pick a voucher for a payment: at exactly its threshold a voucher may be picked. */
    @Test
    public void aVoucherIsUsableAtExactlyItsThreshold() throws Exception {
        loginWithToken("seed-token-1");
        // Type "1" with a payment amount and category opens the list for picking. Only two
        // vouchers are offered for this payment, against four in the plain list.
        CouponActivity activity = start(CouponActivity.class, new Intent().putExtra("type", "1")
                .putExtra("payMoney", "100.0").putExtra("categoryId", "11"));
        RecyclerView list = activity.findViewById(R.id.coupon_list);
        waitUntil(() -> rows(list).size() == 2);
        PayOrderTest.couponRow(list, "满100减20").performClick();
        assertTrue(activity.isFinishing());
        // With a payment of exactly 100.0, the voucher with a 100 threshold can be picked, and its
        // 20 off comes back as "20.0" in the Money extra.
        assertEquals("20.0", shadowOf(activity).getResultIntent().getStringExtra("Money"));
    }
}
