/*
 * Tests recharging from My account, using StubServer both to record the payment and to mark it
 * paid. The successful path enters an amount, chooses the pay_wecha_rb option and confirms. It
 * then marks the recorded payment paid on the server, returns to the app, and checks the balance
 * and the latest money record. The other test checks that the pay_yl_rb option reports that it is
 * unavailable and clears the loading state.
 */
package com.evlavik.lifebutler365.me;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ui.activity.MainActivity;
import com.evlavik.lifebutler365.ui.activity.my.MyAccountActivity;
import com.evlavik.lifebutler365.ui.activity.my.RechargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/**
 * "recharge" on My account; a typed amount paid through WeChat (c=1029, c=10107 type "3", back in the app
 * c=10108) is credited to the balance.
 */
public class RechargeTest extends MeTestCase {

    @Test
    public void rechargesThroughWeChat() throws Exception {
        loginWithToken("seed-token-1");
        MainActivity main = meTab().get();
        click(main, R.id.my_account_tv);
        ActivityController<MyAccountActivity> account = next(main, MyAccountActivity.class);
        click(account.get(), R.id.recharge_tv);
        ActivityController<RechargeActivity> recharge = next(account.get(), RechargeActivity.class);

        type(recharge.get(), R.id.gold_et, "300");
        click(recharge.get(), R.id.pay_wecha_rb);
        click(recharge.get(), R.id.sure_tv);
        waitForLoading();
        // Only one payment row exists in this test, so row 0 is the one this recharge created,
        // with pay type "3".
        JSONObject payment = StubServer.rows("payments").get(0);
        assertEquals("3", payment.getString("type"));
        // Marks the order paid on the stub server, as the outside payment would, before the app is
        // resumed.
        StubServer.markPaid("3", payment.getString("orderId"));
        back(recharge);
        // Going back to the recharge screen makes it confirm the payment and then finish.
        waitUntil(recharge.get()::isFinishing);

        back(account);
        // The expected 800.00 assumes a seeded balance of 500 with the 300 credited.
        assertEquals("800.00", text(account.get(), R.id.gold_tv));
        JSONObject record = StubServer.rows("moneyRecords").get(StubServer.rows("moneyRecords").size() - 1);
        assertEquals("300", record.getString("num"));
        // The newest money record carries the 300 with type 0, which withdrawals set to 1.
        assertEquals(0, record.getIntValue("type"));
    }

    @Test
    public void unionPayEndsTheLoadingAndSaysItIsNotSupported() throws Exception {
        loginWithToken("seed-token-1");
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        type(recharge, R.id.gold_et, "300");
        click(recharge, R.id.pay_yl_rb);
        click(recharge, R.id.sure_tv);
        waitUntil(() -> string(R.string.UnionpayUnavailable).equals(latestToast()));
        // After the toast, waitForLoading checks that the loading state was also ended and not
        // left spinning.
        waitForLoading();
    }
}
