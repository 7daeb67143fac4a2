/*
 * Taps the login screen's WeChat button, then feeds a successful WeChat auth response for a bound
 * openId into WXEntryActivity. The login screen must finish as the bound member without starting
 * any other screen. The static helper is shared with the new-account test.
 */
package com.evlavik.lifebutler365.login;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.ui.activity.login.LoginActivity;
import com.evlavik.lifebutler365.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A member whose WeChat is bound signs in with WeChat, without a password.
 */
public class SignInTest extends AccountTestCase {

    @Test
    public void boundWeChatLogsIn() throws Exception {
        LoginActivity login = loginScreen();
        click(login, R.id.wechat_login_tv);
        signInWithWeChat("wx-open-8");
        waitUntil(login::isFinishing);
        assertEquals("13800000008", App.getCurrentUser().getPhone());
        // No started activity means no bind screen was opened for a bound openId.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** WeChat answers the sign-in (the stand-in's identity) through WXEntryActivity. */
    static void signInWithWeChat(String openId) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // In the WeChat SDK an errCode of 0 marks a successful auth response.
        resp.errCode = 0;
        resp.openId = openId;
        // The activity is only created, not resumed, and onResp is then called on it directly.
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
    }
}
