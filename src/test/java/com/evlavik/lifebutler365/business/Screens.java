package com.evlavik.lifebutler365.business;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Business tab's screens as a person reaches them, and what they show.
 */
class Screens {

    /** The start screen with its Business tab selected. */
    static MainActivity businessTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.tab_business);
        // Lets the tab switch run so callers can find the Business tab's views.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    /** Clicks a view of the screen and starts the screen it opens. */
    static <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
        from.findViewById(viewId).performClick();
        // The click only records an intent. Building the screen from it passes the real extras. A
        // click that starts nothing leaves a null intent.
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** The texts of the visible text views under a view. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden subtree adds nothing. Empty texts are kept, unlike StartApp.print, so positions
        // in the list stay fixed.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The picker dialog last opened (not a loading dialog), once it shows. */
    static AlertDialog latestPicker() throws Exception {
        long end = System.currentTimeMillis() + 15000;
        // A ProgressDialog is also an AlertDialog, so loading dialogs are skipped. An earlier
        // picker still counts as latest.
        while (!(ShadowAlertDialog.getLatestAlertDialog() instanceof AlertDialog)
                || ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog) {
            assertTrue("no picker opened", System.currentTimeMillis() < end);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Confirms a picker dialog (its button click is delivered through the main looper). */
    static void confirm(AlertDialog picker) {
        // The button's effect is posted to the main looper, so idle before the caller reads the
        // result.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The picker columns under a view (a picker dialog's content). */
    static List<NumberPicker> pickers(View view) {
        List<NumberPicker> out = new ArrayList<>();
        // NumberPicker is itself a ViewGroup. It is matched first so its inner views are not
        // searched.
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(pickers(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
