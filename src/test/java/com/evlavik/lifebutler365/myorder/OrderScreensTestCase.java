package com.evlavik.lifebutler365.myorder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ServerTestCase;
import com.evlavik.lifebutler365.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The Me tab's order screens against the stand-in server, on a tall screen so that every row of a page is laid out.
 */
@Config(qualifiers = "w360dp-h4000dp")
public abstract class OrderScreensTestCase extends ServerTestCase {

    /** Logs in as seed member 1, opens the Me tab and taps the entry; returns the screen it starts. */
    protected static Intent fromMe(int entryId) throws Exception {
        // The session has to exist before MainActivity is built, so that the Me tab shows seed
        // member 1.
        loginWithToken("seed-token-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.tab_me);
        // The Me tab fills in after the tab switch. Until then findViewById returns null and the
        // click below would throw.
        waitUntil(() -> main.findViewById(entryId) != null);
        main.findViewById(entryId).performClick();
        shadowOf(main).getNextStartedActivityForResult(); // a plain start is queued there too
        return shadowOf(main).getNextStartedActivity();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The list of a pager tab (OrderListActivity, MyCommentsActivity). */
    protected static RecyclerView tab(FragmentActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.content_pager);
        // Each tab page holds its list under the same id, whole_list, so the page index alone
        // picks the list.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.whole_list);
    }

    /** The laid-out rows of a list (the load-more footer left out). */
    protected static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A child that is a TextView is taken to be the load-more footer. Only laid-out
            // children are seen, which is why the class needs a tall screen.
            if (!(list.getChildAt(i) instanceof TextView)) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** The order row of this order number, or null. */
    protected static View orderRow(RecyclerView list, String orderId) {
        for (View row : rows(list)) {
            // The row shows the Order_number_layout label followed directly by the number, e.g.
            // the label then "10010".
            if ((string(R.string.Order_number_layout) + orderId).equals(text(row, R.id.order_id_tv))) {
                return row;
            }
        }
        return null;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static boolean shown(View parent, int id) {
        return parent.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected static boolean shown(Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id);
    }

    /** Confirms the prompt on screen; returns its message. */
    protected static String confirm() throws Exception {
        // Only the most recent dialog is looked at. An older prompt still open is not confirmed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message is read before the click, while the dialog is still showing.
        String message = shadowOf(dialog).getMessage().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> true);
        return message;
    }
}
