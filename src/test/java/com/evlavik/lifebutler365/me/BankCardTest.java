/*
 * Drives a certified member from the Me tab through the personal information screen into adding a
 * bank card. It then checks the new card on the bank row, in the server's member record and on the
 * card screen. The add screen's result is handed back to the still-open information screen, so its
 * row redraws without reopening it.
 */
package com.evlavik.lifebutler365.me;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ui.activity.MainActivity;
import com.evlavik.lifebutler365.ui.activity.my.AddBankCardActivity;
import com.evlavik.lifebutler365.ui.activity.my.BankCardActivity;
import com.evlavik.lifebutler365.ui.activity.my.PersonalInformationActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/**
 * The bank row of the personal information (certified member) adds a card: bank picked from c=1054, saved
 * with c=1017; the row then opens BankCardActivity.
 */
public class BankCardTest extends MeTestCase {

    @Test
    public void addsAndShowsTheCard() throws Exception {
        // Name and ID number are set on the server before login, so the logged-in user arrives
        // certified.
        member("1").put("name", "李安");
        member("1").put("idcardNo", "11010519491231002X");
        loginWithToken("seed-token-1");
        MainActivity main = meTab().get();
        click(main, R.id.head_portrait_ll);
        ActivityController<PersonalInformationActivity> screen = next(main, PersonalInformationActivity.class);
        PersonalInformationActivity info = screen.get();
        // Before a card exists, the bank row offers to add one.
        assertEquals(string(R.string.AddABankCard), text(info, R.id.bank_card_tv));
        click(info, R.id.bank_card_rl);
        AddBankCardActivity add = next(info, AddBankCardActivity.class).get();

        type(add, R.id.name_et, "Ann Li");
        type(add, R.id.card_number_et, "6222000011112222");
        pick(add, R.id.bank_name_tv, "ICBC");
        type(add, R.id.bank_addr_et, "West Lake");
        click(add, R.id.sure_tv);
        waitUntil(add::isFinishing);
        result(screen, add);
        // The row joins the bank name with the last four digits of 6222000011112222, which gives
        // ICBC(2222).
        assertEquals("ICBC(2222)", text(info, R.id.bank_card_tv));
        assertEquals("Ann Li", member("1").getString("bankUserName"));

        click(info, R.id.bank_card_rl);
        BankCardActivity card = next(info, BankCardActivity.class).get();
        assertEquals("Ann Li", text(card, R.id.bank_user_name_tv));
        assertEquals("ICBC  West Lake", text(card, R.id.bank_name_tv));
        // Only the first and last four digits of the number are shown.
        assertEquals("6222 **** **** 2222", text(card, R.id.bank_no_tv));
    }
}
