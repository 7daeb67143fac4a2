package com.evlavik.lifebutler365.me;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ServerTestCase;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.ui.activity.MainActivity;
import com.evlavik.lifebutler365.ui.fragment.MeFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Walks the Me tab's screens the way the app joins them: the start screen on its Me tab, the screens each one
 * starts, and the results they hand back.
 */
abstract class MeTestCase extends ServerTestCase {

    /** The start screen, shown on its Me tab once the data index is loaded. */
    protected static ActivityController<MainActivity> meTab() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((RadioGroup) main.get().findViewById(R.id.main_tabs)).check(R.id.tab_me);
        // The data index has this key only after it has loaded, and the Me tab needs it.
        waitUntil(() -> App.getDataIndex().containsKey("MEMBER_IMG"));
        return main;
    }

    /** Opens the screen that the activity started last, with the intent it was started with. */
    protected static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails at once if a different screen was started.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Hands a finished screen's result to the screen that started it for a result, which comes to the front again. */
    protected static void result(ActivityController<?> parent, Activity child) {
        // The child's own intent is passed so the parent can match the result to its request.
        shadowOf(parent.get()).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        back(parent);
    }

    /** The screen comes to the front again (the one it opened has closed). */
    protected static void back(ActivityController<?> screen) {
        // Pause then resume runs the screen's resume hooks, where screens re-read their data, and
        // idling lets what they post run.
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view, then idles so the next click is not swallowed by Butterknife's debounce. */
    protected static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling between clicks keeps Butterknife's debounce from swallowing the next click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The Me tab's own view (the Home tab, also added, has views with the same ids). */
    protected static View me(ActivityController<MainActivity> main) {
        // The Home tab's fragment has views with the same ids, so the search starts from the Me
        // fragment's own view.
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no Me tab");
    }

    /** Seed member 1 or 2 as the server keeps it. */
    protected static JSONObject member(String id) {
        return StubServer.find("members", "recordId", id);
    }

    /** Waits until no loading view is shown (the screen's requests have answered). */
    protected static void waitForLoading() throws Exception {
        waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Only progress dialogs count as loading; alert and other dialogs do not block the
                // wait.
                if (d instanceof ProgressDialog && d.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Opens a wheel picker by clicking the view, once it offers the label (its list may still be loading), and picks it. */
    protected static void pick(Activity activity, int id, String label) throws Exception {
        waitUntil(() -> {
            // Each try clicks again to open a fresh picker, because the bank list may still be
            // loading.
            click(activity, id);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            NumberPicker wheel = first(dialog.getWindow().getDecorView(), NumberPicker.class);
            int index = Arrays.asList(wheel.getDisplayedValues()).indexOf(label);
            if (index < 0) {
                // A dialog without the label is dismissed so the next try finds a new dialog on
                // top.
                dialog.dismiss();
                return false;
            }
            // The index matches the wheel's value only while its minimum value is 0.
            wheel.setValue(index);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return true;
        });
    }

    /** The first view of a type in a view tree, depth first. */
    protected static <V extends View> V first(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null means no view of that type exists anywhere in the tree.
        return null;
    }
}
