/*
 * Covers the settings screen reached from the Me tab. openSettings taps "more settings" through
 * MeTab.tap and builds SettingsActivity from the intent it returns. The agreement and About texts
 * are compared against the stub server's SYS_PROTOCOL and ABOUT_US rows. The version check runs
 * before and after the test raises the stub's version row to code 15. Logout is checked through
 * the login screen started, the push stop counter, the cleared user state and the Me tab after it
 * comes back.
 */
package com.evlavik.lifebutler365.settings;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.android.pushservice.PushManager;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ServerTestCase;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.base.SaveUserTool;
import com.evlavik.lifebutler365.shop.MeTab;
import com.evlavik.lifebutler365.ui.activity.WebActivity;
import com.evlavik.lifebutler365.ui.activity.login.LoginActivity;
import com.evlavik.lifebutler365.ui.activity.my.AboutActivity;
import com.evlavik.lifebutler365.ui.activity.my.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * From Me's "more settings": the agreement and About, the version check and logging out.
 */
public class SettingsActivityTest extends ServerTestCase {

    /**
     * Each test opens settings the same way a tap on the Me tab would.
     */
    private SettingsActivity openSettings(View me) {
        Intent intent = MeTab.tap(me, R.id.more_settings_tv);
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    @Test
    public void readsTheAgreementAndAbout() throws Exception {
        SettingsActivity settings = openSettings(MeTab.open());
        settings.findViewById(R.id.user_service_protocol_tv).performClick();
        // peekNextStartedActivity leaves the intent in place for the getNextStartedActivity that
        // follows.
        waitUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals(string(R.string.userAgreement2), ((TextView) web.findViewById(R.id.actionbar_title)).getText().toString());
        WebView page = (WebView) web.findViewById(R.id.web_view);
        // The page loads the raw agreement value through loadDataWithBaseURL, so it is compared as
        // data.
        assertEquals(StubServer.find("dataIndex", "code", "SYS_PROTOCOL").getString("val"),
                shadowOf(page).getLastLoadDataWithBaseURL().data);

        waitUntil(() -> true);
        settings.findViewById(R.id.about_us_tv).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        // The version label is the app name followed by "v" and the version name, here 1.4.
        assertEquals(string(R.string.app_name) + "v1.4", ((TextView) about.findViewById(R.id.version)).getText().toString());
        TextView content = (TextView) about.findViewById(R.id.content);
        waitUntil(() -> content.getText().length() > 0);
        // The About text is indented by two ideographic spaces before the server's value.
        assertEquals("　　" + StubServer.find("dataIndex", "code", "ABOUT_US").getString("val"), content.getText().toString());
    }

    @Test
    public void checksTheVersion() throws Exception {
        SettingsActivity settings = openSettings(MeTab.open());
        settings.findViewById(R.id.detection_version_tv).performClick();
        // With the seeded version the check only shows an up-to-date toast and opens no dialog.
        waitUntil(() -> "已是最新版本".equals(latestToast()));
        assertNull(MeTab.prompt());

        // Editing the stub's version row in place makes the next check see version 1.5, code 15.
        JSONObject version = StubServer.db.getJSONObject("version");
        version.put("versionCode", 15);
        version.put("versionName", "1.5");
        waitUntil(() -> true);
        settings.findViewById(R.id.detection_version_tv).performClick();
        waitUntil(() -> MeTab.prompt() != null);
        AlertDialog prompt = MeTab.prompt();
        // The dialog title carries the new version name.
        assertEquals("发现新版本 1.5", shadowOf(prompt).getTitle().toString());
    }

    @Test
    public void logsOut() throws Exception {
        loginWithToken("seed-token-1");
        View me = MeTab.open();
        SettingsActivity settings = openSettings(me);
        TextView logout = (TextView) settings.findViewById(R.id.long_tv);
        assertEquals(string(R.string.ExitLogon), logout.getText().toString());
        // Counted before the click so that the single stop done by logout can be checked.
        int stops = PushManager.stopCount;
        logout.performClick();

        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals(stops + 1, PushManager.stopCount);
        assertNull(App.getCurrentUser());
        assertNull(SaveUserTool.readObject());
        // The token is overwritten with an empty string rather than removed, since a removed key
        // would return the default null.
        assertEquals("", App.getAppUserSharedPreferences().getString("token", null));

        // Once Me comes back it shows the please-log-in text, and its links lead to the login
        // screen.
        MeTab.comeBack();
        assertEquals(string(R.string.Please_log_in_first), ((TextView) me.findViewById(R.id.name_tv)).getText().toString());
        assertEquals(LoginActivity.class.getName(), MeTab.tap(me, R.id.my_invoice_tv).getComponent().getClassName());
    }
}
