/*
 * Changes member 1's phone through the personal information screen. A code is requested for the
 * new number, read back from the stub server and typed in, and the finished screen's result is
 * handed back to the information screen. The new number is then checked on that screen, on the
 * saved user and on the server. A fresh login with the new number shows the server accepts it.
 */
package com.evlavik.lifebutler365.me;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.ui.activity.MainActivity;
import com.evlavik.lifebutler365.ui.activity.login.LoginActivity;
import com.evlavik.lifebutler365.ui.activity.my.ChangeNumberActivity;
import com.evlavik.lifebutler365.ui.activity.my.PersonalInformationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/**
 * The phone row of the personal information opens ChangeNumberActivity; a verified free number becomes the
 * member's phone (c=1002, c=1006 type "5", c=1017 without the phone, c=1011).
 */
public class ChangeNumberTest extends MeTestCase {

    @Test
    public void verifiedNumberBecomesThePhone() throws Exception {
        loginWithToken("seed-token-1");
        MainActivity main = meTab().get();
        click(main, R.id.head_portrait_ll);
        ActivityController<PersonalInformationActivity> screen = next(main, PersonalInformationActivity.class);
        PersonalInformationActivity info = screen.get();
        click(info, R.id.change_phone_number_rl);
        ChangeNumberActivity change = next(info, ChangeNumberActivity.class).get();

        type(change, R.id.new_phone_et, "13900000009");
        click(change, R.id.get_verify_tv);
        // The code is sent asynchronously, so the test waits until the stub server has recorded
        // one for the number.
        waitUntil(() -> StubServer.codes.containsKey("13900000009"));
        type(change, R.id.verify_et, StubServer.codes.get("13900000009"));
        click(change, R.id.sure_tv);
        waitUntil(change::isFinishing);
        result(screen, change);

        assertEquals("13900000009", text(info, R.id.phone_tv));
        assertEquals("13900000009", App.getCurrentUser().getPhone());
        assertEquals("13900000009", member("1").getString("phone"));
        // The nickname keeps its seeded value, so the profile save did not overwrite the member's
        // other fields.
        assertEquals("安安", member("1").getString("nickName"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_phone_et, "13900000009");
        // 123456 is the seed password, and the login screen finishing means the new number logged
        // in.
        type(login, R.id.login_pwd_et, "123456");
        click(login, R.id.login_tv);
        waitUntil(login::isFinishing);
    }
}
