/*
 * Covers the refusals around the Me tab's screens. These are each form's checks that stop a
 * request before it leaves, the server's guards on balance, withdrawal prerequisites and
 * passwords, orders started but never paid, network failures and the logged-out tab. Most cases
 * build a screen directly rather than walking from the Me tab. They then assert both the message
 * shown and that the stub server's member record and tables are unchanged. The post helper talks
 * to the stub server without the app, so a server rule can be checked apart from the screen that
 * normally guards it.
 */
package com.evlavik.lifebutler365.me;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.ui.activity.MainActivity;
import com.evlavik.lifebutler365.ui.activity.login.LoginActivity;
import com.evlavik.lifebutler365.ui.activity.my.AboutActivity;
import com.evlavik.lifebutler365.ui.activity.my.AddBankCardActivity;
import com.evlavik.lifebutler365.ui.activity.my.ChangeNumberActivity;
import com.evlavik.lifebutler365.ui.activity.my.EditLoginPasswordActivity;
import com.evlavik.lifebutler365.ui.activity.my.EditPayPasswordActivity;
import com.evlavik.lifebutler365.ui.activity.my.MemberCenterActivity;
import com.evlavik.lifebutler365.ui.activity.my.ModifyNicknameActivity;
import com.evlavik.lifebutler365.ui.activity.my.MyAccountActivity;
import com.evlavik.lifebutler365.ui.activity.my.PersonalInformationActivity;
import com.evlavik.lifebutler365.ui.activity.my.ReaSeriouslyActivity;
import com.evlavik.lifebutler365.ui.activity.my.RechargeActivity;
import com.evlavik.lifebutler365.ui.activity.my.SettingPayPasswordActivity;
import com.evlavik.lifebutler365.ui.activity.my.WithdrawalsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the Me tab's screens rest on: the forms' checks before sending, the server's guards of balance, profile and
 * passwords, unpaid orders, the failures the screens tell, and the logged-out Me tab.
 */
public class MeRulesTest extends MeTestCase {

    @Test
    public void profileFormsRefuseBadInputBeforeSending() throws Exception {
        loginWithToken("seed-token-1");
        Bundle name = new Bundle();
        name.putString("name", "安安");
        ModifyNicknameActivity nick = Robolectric.buildActivity(ModifyNicknameActivity.class,
                new android.content.Intent().putExtras(name)).setup().get();
        // A single space counts as an empty nickname: the screen refuses it with a toast and stays
        // open.
        type(nick, R.id.nick_et, " ");
        click(nick, R.id.sure_tv);
        assertEquals(string(R.string.EnterYourNickname), latestToast());
        assertFalse(nick.isFinishing());

        ChangeNumberActivity change = Robolectric.buildActivity(ChangeNumberActivity.class).setup().get();
        // Seven digits is not a phone number, so no code is requested and the stub server records
        // none.
        type(change, R.id.new_phone_et, "1390000");
        click(change, R.id.get_verify_tv);
        assertEquals(string(R.string.inputCorrectPhone), latestToast());
        assertTrue(StubServer.codes.isEmpty());

        ReaSeriouslyActivity realName = Robolectric.buildActivity(ReaSeriouslyActivity.class).setup().get();
        type(realName, R.id.et_name_rs, "李安");
        // Only the last character differs from the valid number used elsewhere, so the number as a
        // whole is judged invalid rather than its birthday.
        type(realName, R.id.et_idcards_rs, "110105194912310021");
        click(realName, R.id.submit);
        assertEquals("身份证无效，不是合法的身份证号码", latestToast());
        // Here the birth date part reads 19491331, month 13, so the birthday check fires instead.
        type(realName, R.id.et_idcards_rs, "11010519491331002X");
        click(realName, R.id.submit);
        assertEquals("身份证生日无效", latestToast());

        AddBankCardActivity card = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
        type(card, R.id.name_et, "Ann Li");
        // A nine-digit card number is refused by the screen before any save.
        type(card, R.id.card_number_et, "622200001");
        click(card, R.id.sure_tv);
        assertEquals(string(R.string.Bank_card_number_greater_than_10), latestToast());
        // Waiting for loading to end lets any request that did go out answer before the record is
        // read; the seed member's name and card number stay empty.
        waitForLoading();
        assertEquals("", member("1").getString("name"));
        assertEquals("", member("1").getString("bankNo"));
    }

    @Test
    public void moneyAndPasswordFormsRefuseBadInputBeforeSending() throws Exception {
        WithdrawalsTest.certifiedWithCard(member("1"));
        loginWithToken("seed-token-1");
        MemberCenterActivity center = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        waitForLoading();
        // With the address field left empty, the member center refuses before placing an order.
        click(center, R.id.sure_tv);
        assertEquals(string(R.string.Please_enter_the_cell_name), latestToast());

        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        click(recharge, R.id.sure_tv);
        assertEquals(string(R.string.PleaseInputTheAmountOfTopUp), latestToast());

        WithdrawalsActivity withdraw = Robolectric.buildActivity(WithdrawalsActivity.class).setup().get();
        waitForLoading();
        // Even with a code typed, an amount of 150 is refused by the screen itself; the final
        // check confirms that no withdrawal row was written.
        type(withdraw, R.id.num_et, "150");
        type(withdraw, R.id.verify_et, "123456");
        click(withdraw, R.id.sure_tv);
        assertEquals(string(R.string.withdrawals_cue), latestToast());

        SettingPayPasswordActivity setPay = Robolectric.buildActivity(SettingPayPasswordActivity.class).setup().get();
        type(setPay, R.id.new_password_et, "123456");
        type(setPay, R.id.confirm_password_et, "123456");
        // Matching passwords without a verification code are refused.
        click(setPay, R.id.sure_tv);
        assertEquals(string(R.string.inputVerify), latestToast());

        EditPayPasswordActivity editPay = Robolectric.buildActivity(EditPayPasswordActivity.class).setup().get();
        type(editPay, R.id.new_password_et, "654321");
        type(editPay, R.id.confirm_password_et, "654321");
        // Both password edit screens refuse a missing old password with the same toast.
        click(editPay, R.id.confirm_edit_tv);
        assertEquals(string(R.string.InputOldPassword), latestToast());
        EditLoginPasswordActivity editLogin = Robolectric.buildActivity(EditLoginPasswordActivity.class).setup().get();
        type(editLogin, R.id.new_password_et, "654321");
        type(editLogin, R.id.confirm_password_et, "654321");
        click(editLogin, R.id.confirm_edit_tv);
        assertEquals(string(R.string.InputOldPassword), latestToast());

        // None of the refusals above reached the server: there is no withdrawal, the balance is
        // still 500 and both passwords are still the seed 123456.
        assertTrue(StubServer.rows("withdrawals").isEmpty());
        assertEquals(500, member("1").getIntValue("money"));
        assertEquals("123456", member("1").getString("payPassword"));
        assertEquals("123456", member("1").getString("password"));
    }

    @Test
    public void withdrawalNeedsRealNameCardAndBalance() throws Exception {
        loginWithToken("seed-token-1");
        ActivityController<MyAccountActivity> account = Robolectric.buildActivity(MyAccountActivity.class).setup();
        // The member is not yet certified, so the account screen shows an alert instead of opening
        // the withdrawal form.
        click(account.get(), R.id.withdrawals_tv);
        assertEquals(string(R.string.Please_first_real_name_certification),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Confirming the alert starts the real-name screen; idling runs the click before the
        // started activity is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(ReaSeriouslyActivity.class.getName(), shadowOf(account.get()).getNextStartedActivity().getComponent().getClassName());

        member("1").put("name", "李安");
        member("1").put("idcardNo", "11010519491231002X");
        // The saved user is dropped and logged in again so the app picks up the name and ID now on
        // the server; back then resumes the account screen with that user.
        App.setUser(null);
        loginWithToken("seed-token-1");
        back(account);
        click(account.get(), R.id.withdrawals_tv);
        // Certified but without a card, the withdrawal button goes to adding a card.
        assertEquals(AddBankCardActivity.class.getName(), shadowOf(account.get()).getNextStartedActivity().getComponent().getClassName());
        // The server holds the same rule on its own: a direct withdrawal command for 100 is
        // refused with its bind-a-card message.
        assertEquals("请先绑定银行卡", post("1028", "{\"num\":100,\"type\":0}").getString("message"));

        // After the helper updates member 1 and the user is reloaded, the button opens the
        // withdrawal form itself.
        WithdrawalsTest.certifiedWithCard(member("1"));
        App.setUser(null);
        loginWithToken("seed-token-1");
        back(account);
        click(account.get(), R.id.withdrawals_tv);
        WithdrawalsActivity withdraw = next(account.get(), WithdrawalsActivity.class).get();
        waitForLoading();
        // 600 is more than the 500 balance, so the server answers with its insufficient-balance
        // message; the form stays open and no money moves.
        type(withdraw, R.id.num_et, "600");
        click(withdraw, R.id.get_verify_tv);
        waitUntil(() -> StubServer.codes.containsKey("13800000001"));
        type(withdraw, R.id.verify_et, StubServer.codes.get("13800000001"));
        click(withdraw, R.id.sure_tv);
        waitUntil(() -> "余额不足".equals(latestToast()));
        assertFalse(withdraw.isFinishing());
        assertEquals(500, member("1").getIntValue("money"));
        assertTrue(StubServer.rows("withdrawals").isEmpty());
    }

    @Test
    public void passwordsAreCheckedByTheServer() throws Exception {
        loginWithToken("seed-token-1");
        MemberCenterActivity center = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        waitForLoading();
        type(center, R.id.et_address, "Green Garden");
        click(center, R.id.pay_balance_rb);
        click(center, R.id.sure_tv);
        EditText pwd = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwd_et);
        // 111111 is not the seed pay password, so the server refuses the balance payment: no
        // upgrade and no debit.
        pwd.setText("111111");
        pwd.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitForLoading();
        assertEquals(string(R.string.payPwdError), latestToast());
        assertEquals("0", member("1").getString("level"));
        assertEquals(500, member("1").getIntValue("money"));

        EditPayPasswordActivity editPay = Robolectric.buildActivity(EditPayPasswordActivity.class).setup().get();
        // A wrong old pay password passes the screen's checks and is refused only by the server;
        // the stored password is unchanged.
        type(editPay, R.id.old_password_et, "111111");
        type(editPay, R.id.new_password_et, "654321");
        type(editPay, R.id.confirm_password_et, "654321");
        click(editPay, R.id.confirm_edit_tv);
        waitForLoading();
        assertEquals("原支付密码错误", latestToast());
        assertFalse(editPay.isFinishing());
        assertEquals("123456", member("1").getString("payPassword"));

        EditLoginPasswordActivity editLogin = Robolectric.buildActivity(EditLoginPasswordActivity.class).setup().get();
        type(editLogin, R.id.old_password_et, "111111");
        type(editLogin, R.id.new_password_et, "654321");
        type(editLogin, R.id.confirm_password_et, "654321");
        click(editLogin, R.id.confirm_edit_tv);
        waitForLoading();
        assertEquals("原密码错误", latestToast());
        assertFalse(editLogin.isFinishing());
        assertEquals("123456", member("1").getString("password"));

        // setting by SMS: a wrong code, then two different entries (the screen does not compare them)
        SettingPayPasswordActivity setPay = Robolectric.buildActivity(SettingPayPasswordActivity.class).setup().get();
        click(setPay, R.id.get_verify_tv);
        waitUntil(() -> StubServer.codes.containsKey("13800000001"));
        // Picks a code certain to differ from the one sent: 111111 if the real code is 000000,
        // otherwise 000000.
        type(setPay, R.id.verify_et, "000000".equals(StubServer.codes.get("13800000001")) ? "111111" : "000000");
        type(setPay, R.id.new_password_et, "222222");
        type(setPay, R.id.confirm_password_et, "333333");
        click(setPay, R.id.sure_tv);
        waitUntil(() -> "验证码错误".equals(latestToast()));
        type(setPay, R.id.verify_et, StubServer.codes.get("13800000001"));
        click(setPay, R.id.sure_tv);
        // With the real code the server records the number as verified under "6"; only after that
        // is the mismatch between 222222 and 333333 refused.
        waitUntil(() -> "13800000001".equals(StubServer.verified.get("6")));
        waitForLoading();
        waitUntil(() -> "两次输入的密码不一致".equals(latestToast()));
        assertFalse(setPay.isFinishing());
        assertEquals("123456", member("1").getString("payPassword"));
    }

    @Test
    public void unpaidOrdersChangeNothing() throws Exception {
        loginWithToken("seed-token-1");
        ActivityController<RechargeActivity> recharge = Robolectric.buildActivity(RechargeActivity.class).setup();
        RecyclerView tiles = (RecyclerView) recharge.get().findViewById(R.id.hd_recycle);
        // Running the main looper for 20 ms lets the amount tiles appear before the first one is
        // clicked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        tiles.getChildAt(0).performClick();
        // The first tile fills in the amount 500.
        assertEquals("500", text(recharge.get(), R.id.gold_et));
        click(recharge.get(), R.id.pay_wecha_rb);
        click(recharge.get(), R.id.sure_tv);
        waitForLoading();
        // The user comes back without WeChat reporting a payment: the screen stays open and the
        // balance stays 500.
        back(recharge);
        waitForLoading();
        assertFalse(recharge.get().isFinishing());
        assertEquals(500, member("1").getIntValue("money"));

        MemberCenterActivity center = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        waitForLoading();
        type(center, R.id.et_address, "Green Garden");
        // The upgrade order is also left unpaid: the center shows the pay-again alert, stays open
        // and the level stays 0.
        click(center, R.id.sure_tv);
        waitUntil(() -> string(R.string.payAgain).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertFalse(center.isFinishing());
        assertEquals("0", member("1").getString("level"));
        assertEquals(4, StubServer.rows("moneyRecords").size());
    }

    @Test
    public void refusedPhoneChangeLeavesTheNextProfileSaveAlone() throws Exception {
        loginWithToken("seed-token-1");
        ActivityController<PersonalInformationActivity> screen = Robolectric.buildActivity(PersonalInformationActivity.class).setup();
        PersonalInformationActivity info = screen.get();
        click(info, R.id.change_phone_number_rl);
        ActivityController<ChangeNumberActivity> changeScreen = next(info, ChangeNumberActivity.class);
        ChangeNumberActivity change = changeScreen.get();
        // 13800000002 is a number the server already holds, so once the code passes, the change is
        // refused with the already-registered toast.
        type(change, R.id.new_phone_et, "13800000002");
        click(change, R.id.get_verify_tv);
        waitUntil(() -> StubServer.codes.containsKey("13800000002"));
        type(change, R.id.verify_et, StubServer.codes.get("13800000002"));
        click(change, R.id.sure_tv);
        waitUntil(() -> string(R.string.hasRegister).equals(latestToast()));
        assertFalse(change.isFinishing());
        // The refused screen is torn down and the information screen resumed, as if the user had
        // backed out.
        changeScreen.pause().stop().destroy();
        back(screen);

        click(info, R.id.gender_rl);
        // Choosing the male entry in the gender popup and saving sends the profile, and sex
        // becomes "0".
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pg_man_txt).performClick();
        click(info, R.id.title_right);
        waitUntil(info::isFinishing);
        JSONObject member = member("1");
        assertEquals("0", member.getString("sex"));
        assertEquals("安安", member.getString("nickName"));
        assertEquals("", member.getString("imgUrl"));
        // The phone stays 13800000001, so the refused number is not carried into the next save;
        // nickname and image keep their seeded values.
        assertEquals("13800000001", member.getString("phone"));
    }

    @Test
    public void loggedOutMeTabOnlyStopsTheSpinnerAndAsksToLogIn() throws Exception {
        ActivityController<MainActivity> main = meTab();
        View me = me(main);
        assertEquals(string(R.string.Please_log_in_first), text(me, R.id.name_tv));
        assertFalse(shown(me, R.id.upgrade_tv));
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) me.findViewById(R.id.refresh_lyt);
        // While logged out, pulling reloads nothing and only stops the spinner.
        pull(refresh);
        assertFalse(refresh.isRefreshing());
        click(me, R.id.my_account_tv);
        assertEquals(LoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        // The account entry starts only the login screen; a second read finds no other started
        // activity.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void nameWithoutIdNumberIsNotCertified() throws Exception {
        // A name alone, without an ID number, leaves the real-name row offering to authenticate.
        member("1").put("name", "李安");
        loginWithToken("seed-token-1");
        PersonalInformationActivity info = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        assertEquals(string(R.string.ToAuthenticate), text(info, R.id.real_name_seriously_tv));
    }

    @Test
    public void aboutAsksForItsEntry() throws Exception {
        // Command 1023 is wrapped to record each call's list parameter before the original handler
        // answers, so the About screen still loads normally.
        StubServer.Command index = StubServer.COMMANDS.get("1023");
        List<Object> asked = new CopyOnWriteArrayList<>();
        StubServer.COMMANDS.put("1023", call -> {
            asked.add(call.param.get("list"));
            return index.run(call);
        });
        try {
            Robolectric.buildActivity(AboutActivity.class).setup();
            waitUntil(() -> !asked.isEmpty());
            assertEquals(Collections.singletonList("ABOUT_US"), asked.get(0));
        } finally {
            // COMMANDS is static and shared by the stub server, so the original handler is put
            // back even when an assertion fails.
            StubServer.COMMANDS.put("1023", index);
        }
    }

    @Test
    public void failedBankListAndSavesAreShown() throws Exception {
        loginWithToken("seed-token-1");
        String offline = "网络连接失败，请稍后再试";
        AddBankCardActivity card = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
        type(card, R.id.name_et, "Ann Li");
        type(card, R.id.card_number_et, "6222000011112222");
        pick(card, R.id.bank_name_tv, "ICBC");
        type(card, R.id.bank_addr_et, "West Lake");
        PersonalInformationActivity info = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        // The server stops only after both screens are set up and the bank is picked. Then the
        // card save, the profile save and the bank list of a freshly opened add-card screen each
        // fail with the network toast.
        StubServer.stop();
        click(card, R.id.sure_tv);
        waitUntil(() -> offline.equals(latestToast()));
        assertFalse(card.isFinishing());
        // Resetting the toasts makes each wait look for a new toast, not the one already shown.
        ShadowToast.reset();
        click(info, R.id.title_right);
        waitUntil(() -> offline.equals(latestToast()));
        assertFalse(info.isFinishing());
        ShadowToast.reset();
        Robolectric.buildActivity(AddBankCardActivity.class).setup();
        waitUntil(() -> offline.equals(latestToast()));
    }

    /** Sends one command as seed member 1, the way the app does, and answers the reply envelope. */
    private static JSONObject post(String c, String param) throws Exception {
        // The command goes in the c query parameter of /api, and member 1's token goes in a
        // header.
        HttpURLConnection connection = (HttpURLConnection) StubServer.address().resolve("/api?c=" + c).toURL().openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("token", "seed-token-1");
        try (OutputStream out = connection.getOutputStream()) {
            // The body wraps the given JSON under "param".
            out.write(("{\"param\":" + param + "}").getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            // Reads until the stream ends, where read returns -1.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        // The reply is parsed as one JSON object; the caller reads its message field.
        return JSON.parseObject(body.toString("UTF-8"));
    }
}
