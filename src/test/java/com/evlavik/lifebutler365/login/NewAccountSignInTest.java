/*
 * Delivers a WeChat sign-in for an unknown openId through WXEntryActivity and follows the login
 * screen's request to the bind screen. It registers a new phone on the register tab, passes the
 * bind result back, and checks the current user. It also checks the stub member's WeChat openId
 * and city, and that the new password works for a normal login.
 */
package com.evlavik.lifebutler365.login;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.ui.activity.login.BindAccentActivity;
import com.evlavik.lifebutler365.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An unknown WeChat sign-in registers a new account on the bind screen's register tab.
 */
public class NewAccountSignInTest extends AccountTestCase {

    @Test
    public void registersNewAccountFromWeChat() throws Exception {
        LoginActivity login = loginScreen();
        // The login screen is created first, so it is subscribed when WXEntryActivity passes the
        // WeChat response on.
        SignInTest.signInWithWeChat("wx-new");
        waitUntil(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
        // A WeChat sign-in reaches the bind screen as type 0.
        assertEquals(0, intent.getIntExtra("type", -1));
        BindAccentActivity bind = Robolectric.buildActivity(BindAccentActivity.class, intent).setup().get();

        ((TabLayout) bind.findViewById(R.id.bind_type_tab)).getTabAt(1).select();
        assertEquals(View.VISIBLE, bind.findViewById(R.id.register_lyt).getVisibility());
        type(bind, R.id.register_phone_et, "13900000005");
        getCode(bind, R.id.register_verify_tv, "13900000005", R.id.register_verify_et);
        type(bind, R.id.register_pwd_et, "wx1234");
        type(bind, R.id.re_pwd_et, "wx1234");
        // Only two area columns are set here. Index 1 in the second column yields city "330200"
        // below, where (0, 0, 0) on the register screen yields "330100".
        pickArea(bind, R.id.city_tv, 0, 1);
        ((CheckBox) bind.findViewById(R.id.agree_box)).setChecked(true);
        click(bind, R.id.register_tv);
        waitUntil(bind::isFinishing);
        assertEquals(string(R.string.bindSuccess), latestToast());

        // The login screen gets whatever result code the bind screen set, so its finishing depends
        // on that code and not on a value the test chose.
        shadowOf(login).receiveResult(intent, shadowOf(bind).getResultCode(), null);
        waitUntil(login::isFinishing);
        assertEquals("13900000005", App.getCurrentUser().getPhone());
        JSONObject member = StubServer.find("members", "phone", "13900000005");
        assertEquals("wx-new", member.getString("wxOpenId"));
        assertEquals("330200", member.getString("cityId"));
        // The password set on the register tab works for an ordinary phone login afterwards.
        assertTrue(login("13900000005", "wx1234").isFinishing());
    }
}
