/*
 * Fills the partner application with a name, a phone and the city level, then confirms the area
 * picker at its initial values. After submitting, it checks the success toast and the row the
 * server stored: the name, the phone, proxyLevel "1", proxyScope "330100", and memberId "1" for
 * the seed-token-1 member.
 */
package com.evlavik.lifebutler365.business;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ServerTestCase;
import com.evlavik.lifebutler365.ui.activity.business.RecruitPartnerActivity;

import org.junit.Test;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/**
 * A member applies from "Recruit partners" to be the city partner of Hangzhou.
 */
public class RecruitPartnerActivityTest extends ServerTestCase {

    @Test
    public void appliesAsCityPartner() throws Exception {
        loginWithToken("seed-token-1");
        RecruitPartnerActivity activity = Screens.open(Screens.businessTab(), R.id.Recruit_partners_tv, RecruitPartnerActivity.class);
        ((EditText) activity.findViewById(R.id.name_et)).setText("王五");
        ((EditText) activity.findViewById(R.id.phone_et)).setText("13900000009");
        ((RadioButton) activity.findViewById(R.id.city_rb)).setChecked(true);
        // At the city level the picker gives two names, province and city, joined by a hyphen.
        activity.findViewById(R.id.area_tv).performClick();
        Screens.confirm(Screens.latestPicker());
        assertEquals("浙江省-杭州市", ((TextView) activity.findViewById(R.id.area_tv)).getText().toString());

        waitUntil(() -> true);
        activity.findViewById(R.id.submit_tv).performClick();
        // A successful submit finishes the screen, so the test waits for that before reading the
        // toast and the stored row.
        waitUntil(activity::isFinishing);
        assertEquals(string(R.string.submitSuccess), latestToast());
        // The test reads the first partner row, which it takes to be the one this submission
        // added.
        JSONObject partner = StubServer.rows("partners").get(0);
        assertEquals("王五", partner.getString("name"));
        assertEquals("13900000009", partner.getString("phone"));
        assertEquals("1", partner.getString("proxyLevel"));
        assertEquals("330100", partner.getString("proxyScope"));
        assertEquals("1", partner.getString("memberId"));
    }
}
