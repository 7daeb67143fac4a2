/*
 * Follows the login screen's register link and opens the agreement from the register screen. It
 * fills every field, including a referee and a three-column area pick, with a stub-issued code,
 * and submits. It then reads the new member's stored fields from the stub server and logs in with
 * the new password.
 */
package com.evlavik.lifebutler365.login;

import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ui.activity.WebActivity;
import com.evlavik.lifebutler365.ui.activity.login.LoginActivity;
import com.evlavik.lifebutler365.ui.activity.login.RegisterActivity;

import org.junit.Test;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new member registers from the login screen, with a referee and a district, after reading the agreement.
 */
public class RegisterActivityTest extends AccountTestCase {

    @Test
    public void registersThenLogsIn() throws Exception {
        LoginActivity login = loginScreen();
        click(login, R.id.register_tv);
        RegisterActivity register = next(login, RegisterActivity.class);

        click(register, R.id.protocol_tv);
        waitUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
        // The agreement link opens a web screen whose title and loaded HTML both come from the
        // agreement.
        WebActivity web = next(register, WebActivity.class);
        assertEquals(string(R.string.userAgreement2), ((TextView) web.findViewById(R.id.actionbar_title)).getText().toString());
        assertTrue(shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("用户协议"));

        type(register, R.id.phone_et, "13900000004");
        getCode(register, R.id.get_verify_tv, "13900000004", R.id.verify_et);
        type(register, R.id.pwd_et, "abc123");
        type(register, R.id.re_pwd_et, "abc123");
        type(register, R.id.referees_phone_et, "13800000001");
        // Picking index 0 in each of the three columns gives the province-city-district label and
        // the city and area ids checked below.
        pickArea(register, R.id.city_tv, 0, 0, 0);
        assertEquals("浙江省-杭州市-西湖区", ((TextView) register.findViewById(R.id.city_tv)).getText().toString());
        ((CheckBox) register.findViewById(R.id.agree_box)).setChecked(true);
        click(register, R.id.register_tv);
        waitUntil(register::isFinishing);
        // Registering closes only the register screen; the login screen stays open, so
        // registration does not log the member in.
        assertFalse(login.isFinishing());

        JSONObject member = StubServer.find("members", "phone", "13900000004");
        // The referee phone is stored as recPhone on the new member.
        assertEquals("13800000001", member.getString("recPhone"));
        assertEquals("330100", member.getString("cityId"));
        assertEquals("330106", member.getString("areaId"));
        assertTrue(login("13900000004", "abc123").isFinishing());
    }
}
