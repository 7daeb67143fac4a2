/*
 * Calls the login screen's sign-in callback directly with a QQ identity that no member has, then
 * follows the started bind screen. It binds that identity to a seeded phone using a code from the
 * stub server, and checks the stub member row. It hands the bind result back to the login screen,
 * then shows that a second sign-in with the same identity logs in without the bind screen.
 */
package com.evlavik.lifebutler365.login;

import android.app.Activity;
import android.content.Intent;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.ui.activity.login.BindAccentActivity;
import com.evlavik.lifebutler365.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A QQ sign-in nobody has bound yet is bound to an existing phone account; the next QQ sign-in logs in directly.
 */
public class BindAccentActivityTest extends AccountTestCase {

    @Test
    public void bindsQQToExistingAccount() throws Exception {
        LoginActivity login = loginScreen();
        // Calling onSignIn directly skips the QQ SDK and gives the screen just the type, the
        // openId and the nickname.
        login.onSignIn(LoginActivity.TYPE_QQ, "qq-new", "小Q");
        // The bind screen is started only after an asynchronous lookup, so the test waits, peeking
        // so the request is still there to pop.
        waitUntil(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals("qq-new", intent.getStringExtra("openId"));
        // A QQ sign-in reaches the bind screen as type 1, where the WeChat path uses 0.
        assertEquals(1, intent.getIntExtra("type", -1));
        BindAccentActivity bind = Robolectric.buildActivity(BindAccentActivity.class, intent).setup().get();

        type(bind, R.id.accent_phone_et, "13800000002");
        getCode(bind, R.id.accent_verify_tv, "13800000002", R.id.accent_verify_et);
        click(bind, R.id.accent_bind_tv);
        waitUntil(bind::isFinishing);
        assertEquals(string(R.string.bindSuccess), latestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // A successful bind writes the QQ openId onto the stub member for that phone.
        assertEquals("qq-new", StubServer.find("members", "phone", "13800000002").getString("qqOpenId"));

        // Only after the bind screen's OK result reaches the login screen does it finish and set
        // the current user to the bound phone.
        shadowOf(login).receiveResult(intent, Activity.RESULT_OK, null);
        waitUntil(login::isFinishing);
        assertEquals("13800000002", App.getCurrentUser().getPhone());

        LoginActivity again = loginScreen();
        again.onSignIn(LoginActivity.TYPE_QQ, "qq-new", "小Q");
        waitUntil(again::isFinishing);
        // The second sign-in finishes the new screen without starting the bind screen for a
        // result.
        assertNull(shadowOf(again).getNextStartedActivityForResult());
    }
}
