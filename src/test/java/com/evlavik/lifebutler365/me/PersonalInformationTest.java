/*
 * Checks that a member can edit their profile from the Me header, with every change read back from
 * StubServer and from the app's current user. The test fakes the photo picker's result with a
 * small file on disk. It sets the nickname on its own child screen and the gender from a popup. It
 * then submits everything and checks that the Me header, the stored member and the uploaded file
 * all agree.
 */
package com.evlavik.lifebutler365.me;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.ui.activity.MainActivity;
import com.evlavik.lifebutler365.ui.activity.my.ModifyNicknameActivity;
import com.evlavik.lifebutler365.ui.activity.my.PersonalInformationActivity;
import com.luck.picture.lib.PictureSelector;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the Me header, a member changes avatar (picked and uploaded), nickname and gender and submits them (c=1017).
 */
public class PersonalInformationTest extends MeTestCase {

    @Test
    public void changesAvatarNicknameAndGender() throws Exception {
        member("1").put("sex", "0");
        loginWithToken("seed-token-1");
        ActivityController<MainActivity> main = meTab();
        click(main.get(), R.id.head_portrait_ll);
        ActivityController<PersonalInformationActivity> screen = next(main.get(), PersonalInformationActivity.class);
        PersonalInformationActivity info = screen.get();

        click(info, R.id.head_rl);
        // Robolectric records the picker launch instead of running it; its intent is then answered
        // with RESULT_OK and one path.
        Intent picker = shadowOf(info).getNextStartedActivityForResult().intent;
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(PictureSelector.EXTRA_RESULT_PATHS, new String[]{photo.getPath()}));
        // Waits for the upload's loading state to end before moving on.
        waitForLoading();

        click(info, R.id.nick_rl);
        ModifyNicknameActivity nick = next(info, ModifyNicknameActivity.class).get();
        type(nick, R.id.nick_et, "Ann");
        click(nick, R.id.sure_tv);
        result(screen, nick);
        assertEquals("Ann", text(info, R.id.nick_tv));

        click(info, R.id.gender_rl);
        // The gender choice is a PopupWindow, not an activity, so it is taken from the application
        // shadow's latest popup.
        PopupWindow genders = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        genders.getContentView().findViewById(R.id.pg_woman_txt).performClick();
        assertEquals(string(R.string.woman), text(info, R.id.gender_tv));

        click(info, R.id.title_right);
        waitUntil(info::isFinishing);
        back(main);
        assertEquals("Ann", text(main.get(), R.id.name_tv));
        JSONObject member = member("1");
        assertEquals("1", member.getString("sex"));
        // The phone is checked so that the submitted profile is known not to blank the existing
        // phone.
        assertEquals("13800000001", member.getString("phone"));
        String avatar = member.getString("imgUrl");
        assertEquals(avatar, App.getCurrentUser().getImgUrl());
        // The stub server's base URL is cut from imgUrl, and the rest is the path key under which
        // StubServer.files stored the upload.
        assertArrayEquals(new byte[]{1, 2, 3}, StubServer.files.get(avatar.substring("https://localhost:8365".length())));

        click(main.get(), R.id.head_portrait_ll);
        // Reopening the information screen shows woman, so the saved gender is read back and not
        // just kept in the closed screen.
        assertEquals(string(R.string.woman), text(next(main.get(), PersonalInformationActivity.class).get(), R.id.gender_tv));
    }
}
