package com.evlavik.lifebutler365.shop;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.ui.activity.MainActivity;
import com.evlavik.lifebutler365.ui.activity.my.ShopManagementActivity;
import com.evlavik.lifebutler365.ui.fragment.MeFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test steps shared by the Me tab's screens: open the Me tab, tap one of its rows, lay out a list.
 */
public final class MeTab {

    private MeTab() {
    }

    private static ActivityController<MainActivity> main;

    /** Starts the app, lets it load the data index and switches to the Me tab; returns the tab's view. */
    public static View open() throws InterruptedException {
        // The controller is kept so that comeBack can pause and resume this same activity.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        // The wait for the data index's RESOURCE_PATH is capped at 40 s. Each turn runs the main
        // looper and sleeps, so a reply from a background thread can be posted and handled.
        long end = System.currentTimeMillis() + 40000;
        while (App.getDataIndex().get("RESOURCE_PATH") == null && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        activity.findViewById(R.id.tab_me).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Only a MeFragment counts. If the tab never appears, the test fails with an
        // AssertionError instead of returning null.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no Me tab");
    }

    /** Opens the Me tab and from it shop management (the member must own an approved shop). */
    public static ShopManagementActivity openShopManagement() throws InterruptedException {
        // The shop row is hidden for other members. Without an approved shop, tap finds no started
        // screen.
        return Robolectric.buildActivity(ShopManagementActivity.class, tap(open(), R.id.shop_management_tv)).setup().get();
    }

    /** Comes back to the app opened last (it is paused and resumed). */
    public static void comeBack() {
        main.pause().resume();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps a row of the Me tab and returns the screen it starts (then lets Butterknife accept clicks again). */
    public static Intent tap(View me, int rowId) {
        me.findViewById(rowId).performClick();
        // Running the main looper lets Butterknife accept clicks again.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // This is null when the tap started nothing. It also consumes the intent.
        return shadowOf((android.app.Activity) me.getContext()).getNextStartedActivity();
    }

    /** The dialog shown last when it is a prompt (not the loading view) and still showing, else null. */
    public static AlertDialog prompt() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // ProgressDialog is an AlertDialog, so it is excluded by type. A dismissed prompt also
        // counts as none.
        return dialog == null || dialog instanceof ProgressDialog || !dialog.isShowing() ? null : dialog;
    }

    /** Lays a list out on a phone-sized area so that its rows exist as views. */
    public static RecyclerView layout(RecyclerView list) {
        // Robolectric does not lay out views by itself. Measuring and laying out at an exact 1080
        // by 1920 creates the rows as child views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
