/*
 * Goes from the login screen's forgot-password link to the reset screen. It resets a seeded
 * member's password with a stub-issued code, then tries both passwords on fresh login screens.
 */
package com.evlavik.lifebutler365.login;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ui.activity.login.ForgetPwdActivity;
import com.evlavik.lifebutler365.ui.activity.login.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A member who forgot the password sets a new one with an SMS code.
 */
public class ForgetPwdActivityTest extends AccountTestCase {

    @Test
    public void resetsPasswordThenOnlyTheNewOneWorks() throws Exception {
        LoginActivity login = loginScreen();
        click(login, R.id.forget_pwd_tv);
        // next asserts the started class and builds the reset screen from the very intent the
        // login screen sent.
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        type(forget, R.id.phone_et, "13800000001");
        getCode(forget, R.id.get_verify_tv, "13800000001", R.id.verify_et);
        type(forget, R.id.pwd_et, "newpass1");
        type(forget, R.id.re_pwd_et, "newpass1");
        click(forget, R.id.sure_tv);
        waitUntil(forget::isFinishing);

        // The old seeded password must now fail with the wrong-password reply, while the new one
        // logs in.
        assertFalse(login("13800000001", "123456").isFinishing());
        assertEquals("密码错误", latestToast());
        assertTrue(login("13800000001", "newpass1").isFinishing());
    }
}
