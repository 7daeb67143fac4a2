/*
 * Builds one page of a ConvenientBanner as a five-column GridView of category tiles. createView
 * makes the grid for the page view, and UpdateUI gives it a new adapter and click handler for that
 * page's list. A tap forwards the tapped SystemClassResponseParam to the listener set through
 * setOnItemClickListener. Tiles are built in code: a coloured circle showing the name's first
 * character above the full name.
 */
package com.evlavik.lifebutler365.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.evlavik.lifebutler365.model.response.SystemClassResponseParam;
import com.evlavik.lifebutler365.utils.comm.StringUtils;

import java.util.List;

/**
 * 首页服务分类页: one banner page of up to 10 service categories in a grid of 5 columns; tapping a
 * category reports it.
 */
public class BannerGridHolder implements Holder<List<SystemClassResponseParam>> {

    private static final int COLUMNS = 5;
    /** Icon colours, taken in turn. */
    private static final String[] COLORS = {"#FF8A3D", "#3DA5FF", "#4CC38A", "#F2C12E", "#B07CF0"};

    /**
     * Created in createView and used by UpdateUI, so createView must run first on each holder.
     */
    private GridView gridView;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public View createView(Context context) {
        gridView = new GridView(context);
        gridView.setNumColumns(COLUMNS);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        // An empty GradientDrawable as the selector draws nothing, so pressed or focused tiles get
        // no highlight.
        gridView.setSelector(new GradientDrawable());
        gridView.setVerticalScrollBarEnabled(false);
        return gridView;
    }

    @Override
    public void UpdateUI(Context context, int position, final List<SystemClassResponseParam> data) {
        // A new adapter on each call, so the grid always shows exactly the list handed in for this
        // page.
        gridView.setAdapter(new CategoryAdapter(context, data));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, taps are ignored.
                if (onItemClickListener != null) {
                    // The grid position indexes the same list the adapter shows, so it maps
                    // straight to the tapped category.
                    onItemClickListener.OnItemClick(data.get(position));
                }
            }
        });
    }

    /**
     * One tile per category: a round icon with the category's first character above its name.
     */
    private static class CategoryAdapter extends BaseAdapter {
        private final Context context;
        private final List<SystemClassResponseParam> data;

        CategoryAdapter(Context context, List<SystemClassResponseParam> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only tiles built below are handed back as convertView, so the cast holds; a recycled
            // tile keeps its children and only gets new content.
            LinearLayout tile = (LinearLayout) convertView;
            if (tile == null) {
                tile = new LinearLayout(context);
                tile.setOrientation(LinearLayout.VERTICAL);
                tile.setGravity(Gravity.CENTER);
                tile.setPadding(0, dp(8), 0, dp(8));
                TextView icon = new TextView(context);
                icon.setGravity(Gravity.CENTER);
                icon.setTextColor(Color.WHITE);
                icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                // Child 0 is the icon and child 1 the name; the binding code below finds them by
                // these indexes.
                tile.addView(icon, new LinearLayout.LayoutParams(dp(44), dp(44)));
                TextView name = new TextView(context);
                name.setGravity(Gravity.CENTER);
                name.setSingleLine(true);
                name.setTextColor(Color.parseColor("#333333"));
                name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = dp(6);
                tile.addView(name, params);
            }
            // A null name shows as an empty tile instead of failing.
            String text = StringUtils.avoidNull(data.get(position).getName());
            TextView icon = (TextView) tile.getChildAt(0);
            // A new circle on each bind, because the colour depends on the position and a recycled
            // tile may have held another one.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            // Colours cycle by position: position 7 takes 7 % 5 = 2, the third colour.
            circle.setColor(Color.parseColor(COLORS[position % COLORS.length]));
            icon.setBackgroundDrawable(circle);
            // Only the first char is shown, and an empty name leaves the icon blank.
            icon.setText(text.isEmpty() ? "" : text.substring(0, 1));
            ((TextView) tile.getChildAt(1)).setText(text);
            return tile;
        }

        /**
         * Converts with the context's display metrics and truncates, so 44dp at density 2.75 gives
         * 121px.
         */
        private int dp(float dp) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(SystemClassResponseParam data);
    }
}
