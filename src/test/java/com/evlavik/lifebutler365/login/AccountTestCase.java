package com.evlavik.lifebutler365.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ServerTestCase;
import com.evlavik.lifebutler365.ui.activity.login.LoginActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the account tests do on the screens: type, click, ask for an SMS code, follow to the next screen.
 */
abstract class AccountTestCase extends ServerTestCase {

    private final List<ActivityController<LoginActivity>> loginScreens = new ArrayList<>();

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks a view after letting Butterknife's click debounce reset. */
    static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /** Taps "get code" (the phone already typed; waits out a running countdown) and types the code sent into codeId. */
    static void getCode(Activity activity, int buttonId, String phone, int codeId) throws Exception {
        // A running countdown makes the button unclickable; 62s outlasts the 60-second countdown
        // with a margin.
        if (!activity.findViewById(buttonId).isClickable()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        }
        // Dropping the old code makes the wait see only the code sent for this tap.
        StubServer.codes.remove(phone);
        int toasts = ShadowToast.shownToastCount();
        click(activity, buttonId);
        // Waiting for the toast as well as the code means the request has answered before the code
        // is typed.
        waitUntil(() -> StubServer.codes.containsKey(phone) && ShadowToast.shownToastCount() > toasts);
        type(activity, codeId, StubServer.codes.get(phone));
    }

    /** Clicks and waits for the toast that answers (a check on the screen or the server's reply). */
    static String toastAfter(Activity activity, int id) throws Exception {
        // Counting toasts before the click keeps an earlier toast with the same text from passing
        // for this answer.
        int toasts = ShadowToast.shownToastCount();
        click(activity, id);
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        return latestToast();
    }

    /** Opens the activity the given one started last, with the same intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the area picker by tapping cityId, waits for it and submits the column values given. */
    static void pickArea(Activity activity, int cityId, int... values) throws Exception {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(activity, cityId);
        // A progress dialog can show while the areas load, and the dialog shown before the tap may
        // still be the latest; both are skipped.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup columns = (ViewGroup) shadowOf(dialog).getView();
        // Column i gets values[i]; passing fewer values leaves the later columns as they are.
        for (int i = 0; i < values.length; i++) {
            ((NumberPicker) columns.getChildAt(i)).setValue(values[i]);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the confirm handler update the screen before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A login screen as its callers open it: no extras. */
    LoginActivity loginScreen() {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        loginScreens.add(screen);
        return screen.get();
    }

    /** Destroys the login screens, so that none stays subscribed to the WeChat sign-in event after its test. */
    @After
    public void destroyLoginScreens() {
        for (ActivityController<LoginActivity> screen : loginScreens) {
            screen.destroy();
        }
    }

    /** Logs in on a new login screen; returns it (finishing when the login worked). */
    LoginActivity login(String phone, String password) throws Exception {
        LoginActivity login = loginScreen();
        type(login, R.id.login_phone_et, phone);
        type(login, R.id.login_pwd_et, password);
        int toasts = ShadowToast.shownToastCount();
        click(login, R.id.login_tv);
        // Either outcome ends the wait: finishing on success, a new toast on refusal.
        waitUntil(() -> login.isFinishing() || ShadowToast.shownToastCount() > toasts);
        return login;
    }
}
