/*
 * Checks two Business screens against rows kept in StubServer. On the partner application, the
 * area field only toasts until a level is checked. The checked level decides how many picker
 * columns appear, switching level empties the chosen area, and the submitted row's level and scope
 * are read back from the server. On My distribution, a referred member sees its referrer, and a
 * total request made with a token the server no longer holds leaves the total empty and toasts the
 * server's message.
 */
package com.evlavik.lifebutler365.business;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ServerTestCase;
import com.evlavik.lifebutler365.ui.activity.business.MyDistributionActivity;
import com.evlavik.lifebutler365.ui.activity.business.RecruitPartnerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The rules the Business screens rest on: the partner level comes before the area and sets the picker's depth;
 * My distribution shows the referrer of a referred member, and a failed total shows the server's message.
 */
public class BusinessRulesTest extends ServerTestCase {

    @Test
    public void levelComesBeforeAreaAndSetsThePickerDepth() throws Exception {
        loginWithToken("seed-token-1");
        RecruitPartnerActivity activity = Screens.open(Screens.businessTab(), R.id.Recruit_partners_tv, RecruitPartnerActivity.class);
        TextView area = (TextView) activity.findViewById(R.id.area_tv);
        // With no level checked, the click only toasts. The null latest dialog proves no picker
        // was opened at all.
        area.performClick();
        assertEquals(string(R.string.chooseAgentLevel), latestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ((RadioButton) activity.findViewById(R.id.area_rb)).setChecked(true);
        waitUntil(() -> true);
        area.performClick();
        AlertDialog picker = Screens.latestPicker();
        // At the area level the picker has three columns. Confirming it at its initial values
        // writes the three names joined by hyphens.
        assertEquals(3, Screens.pickers(picker.getWindow().getDecorView()).size());
        Screens.confirm(picker);
        assertEquals("浙江省-杭州市-西湖区", area.getText().toString());

        ((RadioButton) activity.findViewById(R.id.province_rb)).setChecked(true);
        // Checking another level clears the area chosen for the previous level.
        assertEquals("", area.getText().toString());
        waitUntil(() -> true);
        area.performClick();
        // The earlier three-column picker is still the latest dialog until the new one opens, so
        // the wait compares instances.
        waitUntil(() -> Screens.latestPicker() != picker);
        // At the province level the picker has a single column, and confirming writes just one
        // name.
        assertEquals(1, Screens.pickers(Screens.latestPicker().getWindow().getDecorView()).size());
        Screens.confirm(Screens.latestPicker());
        assertEquals("浙江省", area.getText().toString());

        ((EditText) activity.findViewById(R.id.name_et)).setText("王五");
        ((EditText) activity.findViewById(R.id.phone_et)).setText("13900000009");
        waitUntil(() -> true);
        activity.findViewById(R.id.submit_tv).performClick();
        waitUntil(activity::isFinishing);
        JSONObject partner = StubServer.rows("partners").get(0);
        // The province level is stored as proxyLevel "0" with scope "330000".
        // RecruitPartnerActivityTest sees the city level stored as "1" with "330100".
        assertEquals("0", partner.getString("proxyLevel"));
        assertEquals("330000", partner.getString("proxyScope"));
    }

    @Test
    public void referrerIsShownAndFailedTotalsTellWhy() throws Exception {
        loginWithToken("seed-token-3");
        MyDistributionActivity activity = Screens.open(Screens.businessTab(), R.id.My_distribution_tv, MyDistributionActivity.class);
        // The seed-token-3 member has a referrer, so the referee block is shown with that
        // referrer's name and time.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_referee).getVisibility());
        assertEquals("安安", ((TextView) activity.findViewById(R.id.name_tv_head)).getText().toString());
        assertEquals("2026-01-05 10:00:00", ((TextView) activity.findViewById(R.id.time_tv_head)).getText().toString());
        TextView total = (TextView) activity.findViewById(R.id.total_money_tv);
        // The total arrives asynchronously; for this member it reads 0.00.
        waitUntil(() -> total.length() > 0);
        assertEquals("0.00", total.getText().toString());

        // This replaces the stored token of the member with recordId 3, so the token the app is
        // still logged in with no longer matches it on the server.
        StubServer.find("members", "recordId", "3").put("token", "expired");
        MyDistributionActivity again = Screens.open(Screens.businessTab(), R.id.My_distribution_tv, MyDistributionActivity.class);
        waitUntil(() -> "请先登录".equals(latestToast()));
        // When the total request fails, the field stays empty instead of showing 0.00.
        assertEquals("", ((TextView) again.findViewById(R.id.total_money_tv)).getText().toString());
    }
}
