/*
 * Tests withdrawing to the member's bank card from My account, with StubServer providing the card,
 * the SMS code and the resulting records. The member row is first made certified with card details
 * by certifiedWithCard. The test then types an amount, reads the displayed fee, and enters the SMS
 * code the server generated. It then checks the balance, the withdrawal request and the newest
 * money record.
 */
package com.evlavik.lifebutler365.me;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ui.activity.MainActivity;
import com.evlavik.lifebutler365.ui.activity.my.MyAccountActivity;
import com.evlavik.lifebutler365.ui.activity.my.WithdrawalsActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/**
 * "withdraw" on My account (certified, with a bank card) opens the withdrawal; 200 with the SMS code
 * (c=1002, c=1006 type "7", c=1028) leaves 300.
 */
public class WithdrawalsTest extends MeTestCase {

    @Test
    public void withdrawsToTheBankCard() throws Exception {
        // The member is given a name, ID number and bank card before login, so the withdrawal
        // screen has a card to show.
        certifiedWithCard(member("1"));
        loginWithToken("seed-token-1");
        MainActivity main = meTab().get();
        click(main, R.id.my_account_tv);
        ActivityController<MyAccountActivity> account = next(main, MyAccountActivity.class);
        click(account.get(), R.id.withdrawals_tv);
        WithdrawalsActivity withdraw = next(account.get(), WithdrawalsActivity.class).get();
        // The bank name is filled in only after the screen's loading completes.
        waitForLoading();
        assertEquals("ICBC", text(withdraw, R.id.bank_name_tv));

        type(withdraw, R.id.num_et, "200");
        // The fee shown for an amount of 200 is 2.0.
        assertEquals("2.0", text(withdraw, R.id.service_charge_et));
        click(withdraw, R.id.get_verify_tv);
        // As with the pay password, the code is read from StubServer.codes under member 1's phone
        // rather than guessed.
        waitUntil(() -> StubServer.codes.containsKey("13800000001"));
        type(withdraw, R.id.verify_et, StubServer.codes.get("13800000001"));
        click(withdraw, R.id.sure_tv);
        waitUntil(withdraw::isFinishing);

        back(account);
        // The expected 300.00 assumes the same seeded 500, less the 200 withdrawn, with the fee
        // not taken from the balance.
        assertEquals("300.00", text(account.get(), R.id.gold_tv));
        JSONObject request = StubServer.rows("withdrawals").get(0);
        assertEquals(200, request.getIntValue("num"));
        assertEquals("6222000011112222", request.getString("bankNo"));
        JSONObject record = StubServer.rows("moneyRecords").get(StubServer.rows("moneyRecords").size() - 1);
        assertEquals("200", record.getString("num"));
        // The newest money record shows the withdrawal with type 1, as against 0 for a recharge.
        assertEquals(1, record.getIntValue("type"));
    }

    /**
     * Writes the certification and bank-card fields straight into a member's JSON row. It must run
     * before login so the app reads them.
     */
    static void certifiedWithCard(JSONObject member) {
        member.put("name", "李安");
        member.put("idcardNo", "11010519491231002X");
        member.put("bankUserName", "李安");
        member.put("bankNo", "6222000011112222");
        member.put("bankName", "ICBC");
        member.put("bankAddr", "West Lake");
    }
}
