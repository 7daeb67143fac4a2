package com.evlavik.lifebutler365.found;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ui.activity.MainActivity;
import com.evlavik.lifebutler365.ui.fragment.FindFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * What the Found tests look at: the Found tab, list rows and texts.
 */
final class Screens {

    private Screens() {
    }

    /** Switches the start screen to the Found tab; its view once it is there, else null. */
    static View found(MainActivity activity) {
        ((RadioGroup) activity.findViewById(R.id.main_tabs)).check(R.id.tab_found);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindFragment) {
                return f.getView();
            }
        }
        return null;
    }

    static BaiduMap map(View parent) {
        return ((MapView) parent.findViewById(R.id.map_view)).getMap();
    }

    /** Lays the list out tall enough for every row; its rows (the data rows: no header, no footer). */
    static List<View> rows(RecyclerView list) {
        layOut(list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Data rows use view type 0; the header and footer have other types and are left out.
            if (list.getChildViewHolder(list.getChildAt(i)).getItemViewType() == 0) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** The list's header (laid out). */
    static View header(RecyclerView list) {
        layOut(list);
        // Adapter position 0 is the header. It only has a view holder once the list is laid out,
        // which is why layOut runs first.
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static void layOut(RecyclerView list) {
        // An exact 1080 x 20000 box is tall enough for every row to be bound as a child at once.
        // Without it only the rows that fit would be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The views of a type under a view, depth first. */
    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        // The root itself counts when it matches. Results come in depth-first order, so index 1 is
        // the second match met in that walk.
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }
}
