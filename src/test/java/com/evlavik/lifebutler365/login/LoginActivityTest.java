/*
 * Logs a seeded member in with phone and password, then checks the current user's nickname and
 * that the stored token matches the stub member's token.
 */
package com.evlavik.lifebutler365.login;

import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.ui.activity.login.LoginActivity;

import org.junit.Test;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A member logs in with phone number and password.
 */
public class LoginActivityTest extends AccountTestCase {

    @Test
    public void logsInWithPhoneAndPassword() throws Exception {
        LoginActivity login = login("13800000001", "123456");
        // The latest toast is the failure message, so a refused login reports the server's reply.
        assertTrue(latestToast(), login.isFinishing());
        assertEquals("安安", App.getCurrentUser().getNickName());
        // The token in the app's user preferences must be the one the stub server holds for this
        // member.
        String token = App.getAppUserSharedPreferences().getString("token", "");
        assertEquals(token, StubServer.find("members", "phone", "13800000001").getString("token"));
    }
}
