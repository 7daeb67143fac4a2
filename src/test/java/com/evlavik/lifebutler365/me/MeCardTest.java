/*
 * Checks the Me tab's member card for seed member 1 as an ordinary member. It then changes the
 * member's level and shop status only on the server and pulls to refresh, so the new card state
 * can only come from the reload. A second case shows that dropping the saved user and resuming
 * redraws the card as logged out.
 */
package com.evlavik.lifebutler365.me;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The Me tab shows the member card of the saved user; pulling it down reloads the member (c=1011).
 */
public class MeCardTest extends MeTestCase {

    @Test
    public void showsCardAndRefreshesItFromTheServer() throws Exception {
        loginWithToken("seed-token-1");
        View me = me(meTab());
        assertEquals("安安", text(me, R.id.name_tv));
        assertEquals(string(R.string.OrdinaryMember), text(me, R.id.member_type_tv));
        assertTrue(shown(me, R.id.upgrade_tv));
        assertFalse(shown(me, R.id.shop_management_tv));

        JSONObject member = member("1");
        member.put("level", "1");
        member.put("shopStatus", "1");
        pull((SwipeRefreshLayout) me.findViewById(R.id.refresh_lyt));
        // The reload is asynchronous, so the test waits for the new member type before checking
        // the other views.
        waitUntil(() -> text(me, R.id.member_type_tv).equals(string(R.string.CK_vip)));
        assertFalse(shown(me, R.id.upgrade_tv));
        assertTrue(shown(me, R.id.shop_management_tv));
        assertFalse(((SwipeRefreshLayout) me.findViewById(R.id.refresh_lyt)).isRefreshing());
    }

    @Test
    public void loggedOutCardHidesTheShopEntry() throws Exception {
        loginWithToken("seed-token-15");
        ActivityController<MainActivity> main = meTab();
        View me = me(main);
        assertTrue(shown(me, R.id.shop_management_tv));
        // Clearing the user alone changes nothing on screen; back pauses and resumes the tab so it
        // redraws.
        App.setUser(null);
        back(main);
        assertEquals(string(R.string.Please_log_in_first), text(me, R.id.name_tv));
        assertFalse(shown(me, R.id.shop_management_tv));
    }
}
