/*
 * Upgrades seed member 1 from the Me card through the member center, then checks the card, level
 * and balance. On the balance path the pay password is entered in a dialog and the center finishes
 * on its own. On the WeChat path the test waits for the payment row, marks it paid on the stub
 * server and sends a success response to the WeChat entry screen; the open center then finishes.
 * The remaining cases break one step (the pay method, the session token or the server) and check
 * that loading ends with a message and the center stays open.
 */
package com.evlavik.lifebutler365.me;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.ui.activity.MainActivity;
import com.evlavik.lifebutler365.ui.activity.my.MemberCenterActivity;
import com.evlavik.lifebutler365.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * "upgrade" on the Me card opens the member center; the member pays the price (c=1023 MEMBER_UPGRADE_MONEY)
 * from the balance after the pay password (c=1058, c=1027 payMethod "2") or through WeChat (c=1027, c=10107 type "0");
 * UnionPay, a refused payment order and a failed member refresh (c=1011) after paying end the loading with a message.
 */
public class MemberCenterTest extends MeTestCase {

    @Test
    public void upgradesPayingFromTheBalance() throws Exception {
        loginWithToken("seed-token-1");
        ActivityController<MainActivity> main = meTab();
        MemberCenterActivity center = openMemberCenter(main);
        click(center, R.id.pay_balance_rb);
        click(center, R.id.sure_tv);
        EditText pwd = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwd_et);
        pwd.setText("123456");
        // Done on the keyboard submits the dialog; 123456 is the seed pay password.
        pwd.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitUntil(center::isFinishing);

        assertEquals(string(R.string.Congratulations_on_the_success_of_the_upgrade), latestToast());
        assertUpgraded(main);
        // The balance of 500 less the price of 199 leaves 301; comparing as BigDecimal lets a
        // value such as 301.00 still match.
        assertEquals(0, member("1").getBigDecimal("money").compareTo(new java.math.BigDecimal("301")));
    }

    @Test
    public void upgradesPayingThroughWeChat() throws Exception {
        loginWithToken("seed-token-1");
        ActivityController<MainActivity> main = meTab();
        MemberCenterActivity center = openMemberCenter(main);
        click(center, R.id.pay_wecha_rb);
        click(center, R.id.sure_tv);
        waitUntil(() -> !StubServer.rows("payments").isEmpty());
        JSONObject payment = StubServer.rows("payments").get(0);
        assertEquals("0", payment.getString("type"));

        // The order is marked paid on the server before WeChat's success reaches the app, which
        // then reloads the member.
        StubServer.markPaid("0", payment.getString("orderId"));
        weChatPaid();
        waitUntil(center::isFinishing);

        assertUpgraded(main);
        // Paying through WeChat leaves the balance at 500.
        assertEquals(500, member("1").getIntValue("money"));
    }

    @Test
    public void unionPayEndsTheLoadingAndSaysItIsNotSupported() throws Exception {
        loginWithToken("seed-token-1");
        MemberCenterActivity center = openMemberCenter(meTab());
        click(center, R.id.pay_yl_rb);
        click(center, R.id.sure_tv);
        waitUntil(() -> string(R.string.UnionpayUnavailable).equals(latestToast()));
        waitForLoading();
        assertFalse(center.isFinishing());
    }

    @Test
    public void refusedPaymentOrderIsShown() throws Exception {
        loginWithToken("seed-token-1");
        MemberCenterActivity center = openMemberCenter(meTab());
        // The click is made without idling, so the token can change while the order requests are
        // still in flight.
        center.findViewById(R.id.sure_tv).performClick();
        // the upgrade order (c=1027) has gone out; the session ends before the Alipay order (c=10106) is asked for
        App.getAppUserSharedPreferences().edit().putString("token", "ended").commit();
        waitUntil(() -> "请先登录".equals(latestToast()));
        waitForLoading();
    }

    @Test
    public void failedMemberRefreshAfterPayingIsShown() throws Exception {
        loginWithToken("seed-token-1");
        MemberCenterActivity center = openMemberCenter(meTab());
        click(center, R.id.pay_wecha_rb);
        click(center, R.id.sure_tv);
        waitUntil(() -> !StubServer.rows("payments").isEmpty());
        waitForLoading();
        // The server goes down only after the payment order exists, so just the member reload
        // after WeChat's success fails.
        StubServer.stop();
        weChatPaid();
        waitUntil(() -> "网络连接失败，请稍后再试".equals(latestToast()));
        waitForLoading();
        assertFalse(center.isFinishing());
    }

    /** WeChat reports the payment made. */
    private static void weChatPaid() {
        PayResp paid = new PayResp();
        // An errCode of 0 is the WeChat SDK's success code.
        paid.errCode = 0;
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(paid);
    }

    private static MemberCenterActivity openMemberCenter(ActivityController<MainActivity> main) throws Exception {
        click(me(main), R.id.upgrade_tv);
        MemberCenterActivity center = next(main.get(), MemberCenterActivity.class).get();
        // The price comes from the server, so waiting for ￥199 means the center has loaded; the
        // address is filled so the form passes its own check.
        waitUntil(() -> text(center, R.id.Price_tv).equals("￥199"));
        type(center, R.id.et_address, "Green Garden");
        return center;
    }

    private static void assertUpgraded(ActivityController<MainActivity> main) {
        // Resuming the start screen lets the Me card redraw from the upgraded member.
        back(main);
        View me = me(main);
        assertEquals(string(R.string.CK_vip), text(me, R.id.member_type_tv));
        assertFalse(shown(me, R.id.upgrade_tv));
        assertEquals("1", member("1").getString("level"));
    }
}
