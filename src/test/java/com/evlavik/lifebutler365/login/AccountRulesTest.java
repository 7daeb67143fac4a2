/*
 * Each rule is checked by tapping a button and reading the toast it causes, through toastAfter, so
 * every assertion depends on some toast being shown. Codes come from getCode, which reads whatever
 * code the stub server recorded for the phone. A typed code of "1" stands in wherever the code
 * check must not be the failing one. Some tests also read the stub server's member rows, to prove
 * that a rejected request wrote nothing. The countdown test moves the main looper's clock by hand.
 */
package com.evlavik.lifebutler365.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ui.activity.login.BindAccentActivity;
import com.evlavik.lifebutler365.ui.activity.login.ForgetPwdActivity;
import com.evlavik.lifebutler365.ui.activity.login.LoginActivity;
import com.evlavik.lifebutler365.ui.activity.login.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the account screens rest on: the phone checks, the agreement box, wrong passwords and codes,
 * registered and unregistered phones, the city of a new account, the code countdown of each bind tab.
 */
public class AccountRulesTest extends AccountTestCase {

    @Test
    public void loginChecksPhoneThenServer() throws Exception {
        LoginActivity login = loginScreen();
        // With the phone field empty, the first tap hits the empty-phone check. A five-digit
        // number then hits the format check, and both checks answer before any server call.
        assertEquals(string(R.string.inputPhone), toastAfter(login, R.id.login_tv));
        type(login, R.id.login_phone_et, "12345");
        assertEquals(string(R.string.inputCorrectPhone), toastAfter(login, R.id.login_tv));
        // The login helper returns its screen. A screen that is not finishing, plus the latest
        // toast, shows the server's answer: a known phone with the wrong password, then a phone
        // with no member.
        assertFalse(login("13800000001", "654321").isFinishing());
        assertEquals("密码错误", latestToast());
        assertFalse(login("13900000009", "123456").isFinishing());
        assertEquals("该手机号未注册", latestToast());
    }

    @Test
    public void registerNeedsAgreementRightCodeNewPhoneAndKnownReferee() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.phone_et, "13800000001");
        type(register, R.id.verify_et, "1");
        type(register, R.id.pwd_et, "abc123");
        type(register, R.id.re_pwd_et, "abc123");
        pickArea(register, R.id.city_tv, 0, 0, 0);
        // Every field is filled and the box is unchecked, so the agreement message coming first
        // shows that check runs before the code and phone checks.
        assertEquals(string(R.string.agreeUserAgreement), toastAfter(register, R.id.register_tv));
        ((CheckBox) register.findViewById(R.id.agree_box)).setChecked(true);
        // Once the box is checked, the typed "1" draws the server's wrong-code reply, which comes
        // before the registered-phone check.
        assertEquals("验证码错误", toastAfter(register, R.id.register_tv));
        // A fresh code for the same phone moves the failure on to the phone already being
        // registered.
        getCode(register, R.id.get_verify_tv, "13800000001", R.id.verify_et);
        assertEquals(string(R.string.hasRegister), toastAfter(register, R.id.register_tv));

        type(register, R.id.phone_et, "13900000006");
        type(register, R.id.referees_phone_et, "13900000099");
        getCode(register, R.id.get_verify_tv, "13900000006", R.id.verify_et);
        // The referee phone has no member, so registration fails on the referee even with a valid
        // code and an unregistered phone.
        assertEquals("推荐人不存在", toastAfter(register, R.id.register_tv));
        assertFalse(register.isFinishing());
        // No member row may exist for the new phone, so a failed referee check creates no account.
        assertNull(StubServer.find("members", "phone", "13900000006"));
    }

    @Test
    public void resetNeedsMatchingPasswordsAndRegisteredPhone() throws Exception {
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(forget, R.id.phone_et, "13900000007");
        type(forget, R.id.verify_et, "1");
        type(forget, R.id.pwd_et, "newpass1");
        type(forget, R.id.re_pwd_et, "newpass2");
        // The password mismatch is reported while the code is still the typed "1", so the mismatch
        // is checked first.
        assertEquals(string(R.string.twoPasswordsNotMatch), toastAfter(forget, R.id.sure_tv));
        type(forget, R.id.re_pwd_et, "newpass1");
        getCode(forget, R.id.get_verify_tv, "13900000007", R.id.verify_et);
        // With matching passwords and a valid code, the phone having no member is the remaining
        // failure.
        assertEquals(string(R.string.notRegister), toastAfter(forget, R.id.sure_tv));
        assertFalse(forget.isFinishing());
    }

    @Test
    public void bindNeedsCodeRegisteredPhoneAndForANewAccountCityAndNewPhone() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("openId", "wx-new");
        // The name extra is present but empty here, unlike the countdown test, which leaves it
        // out.
        extras.putString("name", "");
        extras.putInt("type", LoginActivity.TYPE_WECHAT);
        BindAccentActivity bind = Robolectric.buildActivity(BindAccentActivity.class,
                new Intent().putExtras(extras)).setup().get();
        type(bind, R.id.accent_phone_et, "13900000008");
        // A phone with no code gives the missing-code message before any server check.
        assertEquals(string(R.string.inputVerify), toastAfter(bind, R.id.accent_bind_tv));
        getCode(bind, R.id.accent_verify_tv, "13900000008", R.id.accent_verify_et);
        assertEquals(string(R.string.notRegister), toastAfter(bind, R.id.accent_bind_tv));

        ((TabLayout) bind.findViewById(R.id.bind_type_tab)).getTabAt(1).select();
        type(bind, R.id.register_phone_et, "13800000001");
        type(bind, R.id.register_verify_et, "1");
        type(bind, R.id.register_pwd_et, "wx1234");
        type(bind, R.id.re_pwd_et, "wx1234");
        // On this tab the agreement is checked before the city; the code here is still the typed
        // "1".
        assertEquals(string(R.string.agreeUserAgreement), toastAfter(bind, R.id.register_tv));
        ((CheckBox) bind.findViewById(R.id.agree_box)).setChecked(true);
        assertEquals(string(R.string.chooseRegisterCity), toastAfter(bind, R.id.register_tv));
        pickArea(bind, R.id.city_tv, 0, 0);
        getCode(bind, R.id.register_verify_tv, "13800000001", R.id.register_verify_et);
        // A registered phone is refused even after the city and a valid code are given.
        assertEquals(string(R.string.hasRegister), toastAfter(bind, R.id.register_tv));
        assertFalse(bind.isFinishing());
        // The existing member still has no WeChat openId, so the refused registration did not bind
        // it either.
        assertNull(StubServer.find("members", "phone", "13800000001").getString("wxOpenId"));
    }

    @Test
    public void eachBindTabCountsDownOnItsOwnCodeButton() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("openId", "wx-new");
        extras.putInt("type", LoginActivity.TYPE_WECHAT);
        BindAccentActivity bind = Robolectric.buildActivity(BindAccentActivity.class,
                new Intent().putExtras(extras)).setup().get();
        type(bind, R.id.accent_phone_et, "13800000001");
        // This starts the countdown on the account tab's code button only.
        getCode(bind, R.id.accent_verify_tv, "13800000001", R.id.accent_verify_et);
        ((TabLayout) bind.findViewById(R.id.bind_type_tab)).getTabAt(1).select();
        // The register tab's code button still answers a tap, with the empty-phone message, while
        // the other tab counts down.
        assertEquals(string(R.string.inputPhone), toastAfter(bind, R.id.register_verify_tv));
        // One second of looper time turns the account button to "59s", so it counts down from 60,
        // while the register button keeps its label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", text(bind, R.id.accent_verify_tv));
        assertEquals(string(R.string.getVerify), text(bind, R.id.register_verify_tv));

        type(bind, R.id.register_phone_et, "13900000008");
        getCode(bind, R.id.register_verify_tv, "13900000008", R.id.register_verify_et);
        // After the register tab's code request, the account tab's button is clickable again and
        // shows its label.
        assertTrue(bind.findViewById(R.id.accent_verify_tv).isClickable());
        assertEquals(string(R.string.getVerify), text(bind, R.id.accent_verify_tv));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        // Forty more seconds on a countdown that started at 60 leaves about 20. The pattern
        // accepts 20s to 29s, which allows for any time used while waiting for the code.
        assertTrue(text(bind, R.id.register_verify_tv).matches("2\\ds"));
    }

    /**
     * The cast fails with ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
