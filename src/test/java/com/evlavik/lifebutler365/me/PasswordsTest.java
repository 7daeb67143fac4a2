/*
 * Drives the settings screen's password flows end to end against StubServer and checks both the
 * screen text and the member records. Each test logs in with a seeded token, opens settings from
 * the Me tab through the shared settings helper, and works the next screen the row opens. The
 * pay-password row opens the set screen or the edit screen depending on whether the member already
 * has a pay password. A login-password change ends with the member signed out.
 */
package com.evlavik.lifebutler365.me;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.ui.activity.MainActivity;
import com.evlavik.lifebutler365.ui.activity.login.LoginActivity;
import com.evlavik.lifebutler365.ui.activity.my.EditLoginPasswordActivity;
import com.evlavik.lifebutler365.ui.activity.my.EditPayPasswordActivity;
import com.evlavik.lifebutler365.ui.activity.my.SettingPayPasswordActivity;
import com.evlavik.lifebutler365.ui.activity.my.SettingsActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * Me, Settings: set the pay password by SMS (c=1006 type "6", c=1025 type "0"), change it (c=1025 type "1"),
 * change the login password (c=1024, then logged out).
 */
public class PasswordsTest extends MeTestCase {

    @Test
    public void setsThePayPasswordBySms() throws Exception {
        // Member 2 gets a token here so loginWithToken can sign in as a member who has no pay
        // password yet.
        member("2").put("token", "seed-token-2");
        loginWithToken("seed-token-2");
        ActivityController<SettingsActivity> settings = settings(meTab());
        assertEquals(string(R.string.SettingThePaymentPassword), text(settings.get(), R.id.edit_pay_password_tv));
        click(settings.get(), R.id.edit_pay_password_tv);
        SettingPayPasswordActivity set = next(settings.get(), SettingPayPasswordActivity.class).get();

        click(set, R.id.get_verify_tv);
        // The SMS code is generated on the server side, so the test waits for it to appear in
        // StubServer.codes under member 2's phone and types the real code.
        waitUntil(() -> StubServer.codes.containsKey("13800000002"));
        type(set, R.id.verify_et, StubServer.codes.get("13800000002"));
        type(set, R.id.new_password_et, "123456");
        type(set, R.id.confirm_password_et, "123456");
        click(set, R.id.sure_tv);
        waitUntil(set::isFinishing);

        back(settings);
        assertEquals(string(R.string.ModifyingThePaymentPassword), text(settings.get(), R.id.edit_pay_password_tv));
        // payPwd "1" is the server's flag that a pay password exists, and payPassword holds the
        // value typed twice above.
        assertEquals("1", member("2").getString("payPwd"));
        assertEquals("123456", member("2").getString("payPassword"));
    }

    @Test
    public void changesThePayPassword() throws Exception {
        loginWithToken("seed-token-1");
        ActivityController<SettingsActivity> settings = settings(meTab());
        // The same row opens EditPayPasswordActivity here, because member 1 is seeded with a pay
        // password of 123456, the old value typed below.
        click(settings.get(), R.id.edit_pay_password_tv);
        EditPayPasswordActivity edit = next(settings.get(), EditPayPasswordActivity.class).get();
        type(edit, R.id.old_password_et, "123456");
        type(edit, R.id.new_password_et, "654321");
        type(edit, R.id.confirm_password_et, "654321");
        click(edit, R.id.confirm_edit_tv);
        waitUntil(edit::isFinishing);
        assertEquals("654321", member("1").getString("payPassword"));
    }

    @Test
    public void changesTheLoginPasswordAndLogsOut() throws Exception {
        loginWithToken("seed-token-1");
        ActivityController<MainActivity> main = meTab();
        ActivityController<SettingsActivity> settings = settings(main);
        click(settings.get(), R.id.edit_login_password_tv);
        EditLoginPasswordActivity edit = next(settings.get(), EditLoginPasswordActivity.class).get();
        type(edit, R.id.old_password_et, "123456");
        type(edit, R.id.new_password_et, "654321");
        type(edit, R.id.confirm_password_et, "654321");
        click(edit, R.id.confirm_edit_tv);
        waitUntil(edit::isFinishing);
        // Once the change succeeds the edit screen itself starts LoginActivity, and the current
        // user is cleared.
        LoginActivity login = next(edit, LoginActivity.class).get();
        assertNull(App.getCurrentUser());
        back(main);
        // Going back to the main screen shows the logged-out header text in the Me tab.
        assertEquals(string(R.string.Please_log_in_first), text(me(main), R.id.name_tv));

        type(login, R.id.login_phone_et, "13800000001");
        type(login, R.id.login_pwd_et, "123456");
        click(login, R.id.login_tv);
        // The old password 123456 must now be rejected, shown as an error toast, before the new
        // one 654321 signs the member in again.
        waitUntil(() -> "密码错误".equals(latestToast()));
        type(login, R.id.login_pwd_et, "654321");
        click(login, R.id.login_tv);
        waitUntil(login::isFinishing);
        assertNotNull(App.getCurrentUser());
    }

    /**
     * Taps "more settings" in the Me tab and returns the controller rather than the activity, so a
     * test can later resume it with back().
     */
    private static ActivityController<SettingsActivity> settings(ActivityController<MainActivity> main) {
        click(me(main), R.id.more_settings_tv);
        return next(main.get(), SettingsActivity.class);
    }
}
