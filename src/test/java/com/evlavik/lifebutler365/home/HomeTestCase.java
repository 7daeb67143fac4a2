package com.evlavik.lifebutler365.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.evlavik.lifebutler365.ServerTestCase;
import com.evlavik.lifebutler365.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app on its Home tab and reads and taps what the Home screens show.
 */
abstract class HomeTestCase extends ServerTestCase {

    /**
     * Kept so a test can pause and resume the start screen.
     */
    ActivityController<MainActivity> mainController;

    MainActivity main;

    /** Launches the start screen; its Home tab shows first. Returns the Home tab's view. */
    View startHome() {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        // The Home tab is the first fragment.
        return main.getSupportFragmentManager().getFragments().get(0).getView();
    }

    /** Opens the screen the activity started last (checking its class), as the system would. */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        // Peeked so the intent stays on the list for a later started().
        Intent intent = shadowOf(from).peekNextStartedActivity();
        // A wrong screen fails here with both class names instead of in a cast.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen the activity started last, taken off its list. */
    static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** The banner's pager (a ConvenientBanner holds it as its first child), laid out 480 x 180 px. */
    static ViewPager pager(View banner) {
        ViewPager pager = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        // Without a layout the pages have no bounds for page() to match; 480 x 180 px gives each
        // page a fixed width.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(180, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 180);
        return pager;
    }

    /** The view of the banner's page at this position. */
    static View page(View banner, int position) {
        ViewPager pager = pager(banner);
        // No smooth scroll, so the scroll offset is final at once.
        pager.setCurrentItem(position, false);
        // Laid out again after the jump so the children's offsets are current.
        pager = pager(banner);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page on show is the one whose left edge equals the scroll offset, e.g. left 960
            // at scrollX 960 for page 2 of 480 px pages.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        // Reached when the pager built no page at that offset.
        throw new AssertionError("no page " + position);
    }

    /** The category names on a grid page of the Home category banner. */
    static List<String> gridNames(View optionView, int position) {
        GridView grid = (GridView) page(optionView, position);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Child 1 of each grid cell holds the name; a null convertView builds a fresh cell.
            names.add(((TextView) ((ViewGroup) grid.getAdapter().getView(i, null, grid)).getChildAt(1)).getText().toString());
        }
        return names;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper for a while (for answers that change nothing on screen). */
    static void settle() throws Exception {
        // Half a second of wall-clock time.
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    static int count(View list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        // A list with no adapter yet counts as empty.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * Lays the whole list out, as a scroll to its end would (which lets a load-more footer ask for the next page),
     * and returns the texts of the rows' views with this id (0: the row itself), top to bottom.
     */
    static List<String> texts(View list, int id) {
        RecyclerView recycler = (RecyclerView) list;
        // 20000 px is tall enough that every row is laid out and none is recycled away.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 20000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View text = id == 0 ? recycler.getChildAt(i) : recycler.getChildAt(i).findViewById(id);
            // Rows without this id, such as a footer, are skipped.
            if (text instanceof TextView) {
                out.add(((TextView) text).getText().toString());
            }
        }
        return out;
    }

    /** Taps the row at this adapter position. */
    static void clickRow(View list, int position) {
        // Lays the list out first; a row that is not laid out has no view holder.
        texts(list, 0);
        ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
