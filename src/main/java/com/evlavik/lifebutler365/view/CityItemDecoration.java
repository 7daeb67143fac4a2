/*
 * Adds letter headers to a RecyclerView of cities. getItemOffsets reserves headerHeight above each
 * item whose index tag differs from the previous item's, and onDraw paints the header into that
 * space. onDrawOver paints the first laid-out item's tag over the top of the list, so the current
 * letter stays visible. Tags come from the list given to setDatas, which must be in adapter order.
 */
package com.evlavik.lifebutler365.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.evlavik.lifebutler365.model.response.CityModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表字母分组头: draws the index letter above the first city of each letter, and keeps the
 * current letter pinned at the top of the list.
 */
public class CityItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Starts empty, so tagAt returns null and no headers are drawn before setDatas is called.
     */
    private List<CityModel> datas = new ArrayList<>();
    private final int headerHeight;
    private final int textPadding;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CityItemDecoration(Context context) {
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, context.getResources().getDisplayMetrics());
        textPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        backgroundPaint.setColor(Color.parseColor("#F2F2F2"));
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    /**
     * The sorted cities, in adapter order; tags are their distinct index letters (not needed to
     * draw, as each city carries its own).
     */
    public void setDatas(List<CityModel> datas, String tags) {
        this.datas = datas;
    }

    protected String tagAt(int position) {
        // Covers RecyclerView.NO_POSITION (-1) for views being removed, and positions beyond a
        // shorter list.
        if (position < 0 || position >= datas.size()) {
            return null;
        }
        return datas.get(position).getIndexTag();
    }

    private boolean isFirstOfGroup(int position) {
        String tag = tagAt(position);
        // Position 0 always opens a group unless its tag is null. Tags A, A, B give headers above
        // positions 0 and 2.
        return tag != null && (position == 0 || !tag.equals(tagAt(position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isFirstOfGroup(parent.getChildAdapterPosition(view))) {
            outRect.set(0, headerHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isFirstOfGroup(position)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The header ends at the child's top margin, inside the space getItemOffsets
                // reserved.
                int bottom = child.getTop() - params.topMargin;
                drawHeader(c, parent, bottom - headerHeight, bottom, tagAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        // Uses the first laid-out child's tag; the pinned header switches letter when that child
        // changes and is not pushed up by the next group's header.
        String tag = tagAt(parent.getChildAdapterPosition(parent.getChildAt(0)));
        if (tag != null) {
            drawHeader(c, parent, parent.getPaddingTop(), parent.getPaddingTop() + headerHeight, tag);
        }
    }

    private void drawHeader(Canvas c, RecyclerView parent, int top, int bottom, String tag) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom, backgroundPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centres the text: fm.top is negative and fm.bottom positive, so this baseline puts the
        // middle of the glyph box at the middle of the header.
        float baseline = top + (headerHeight - fm.bottom - fm.top) / 2;
        c.drawText(tag, parent.getPaddingLeft() + textPadding, baseline, textPaint);
    }
}
