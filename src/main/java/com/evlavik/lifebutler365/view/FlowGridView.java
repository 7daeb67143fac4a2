/*
 * Lays text tags out left to right in rows, starting a new row when the next tag would pass the
 * content width. onMeasure and onLayout walk the children in the same order with the same wrap
 * rule and both skip GONE children. onMeasure sizes each child and adds up the row heights, and
 * onLayout then places children at their measured sizes. The spacing field sets both the gap
 * between tags and the gap between rows. setOptionList and createTag build the children, and
 * subclasses reuse createTag to build their own tags.
 */
package com.evlavik.lifebutler365.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 标签流式布局: shows text tags side by side, wrapping to a new row when a row is full.
 */
public class FlowGridView extends ViewGroup {

    /** Gap between tags and between rows. */
    protected final int spacing;

    public FlowGridView(Context context) {
        this(context, null);
    }

    public FlowGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The spacing is held in pixels and fixed at construction, so a density change needs a new
        // view.
        spacing = dp(8);
    }

    /**
     * Shows the options as tags, replacing the ones shown before.
     */
    public void setOptionList(List<String> options) {
        removeAllViews();
        if (options == null) {
            return;
        }
        for (String option : options) {
            addView(createTag(option));
        }
    }

    /** A rounded grey tag holding the text. */
    protected TextView createTag(String text) {
        TextView tag = new TextView(getContext());
        tag.setText(text);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tag.setTextColor(Color.parseColor("#333333"));
        tag.setGravity(Gravity.CENTER);
        tag.setSingleLine(true);
        tag.setPadding(dp(12), dp(5), dp(12), dp(5));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#F2F2F2"));
        background.setCornerRadius(dp(14));
        tag.setBackgroundDrawable(background);
        return tag;
    }

    /**
     * Truncates toward zero rather than rounding: 5dp at density 1.5 is 7.5, which gives 7 px.
     */
    protected int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width the row limit is effectively infinite, so every tag goes in
        // one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // Children may be no wider than the content width, so an over-long tag is capped there.
        // Math.max keeps the size at zero or more when the padding exceeds the given width.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, maxWidth),
                widthMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The height is UNSPECIFIED so each tag takes its natural height.
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            // The x > 0 test keeps the first tag of a row in that row even if it is too wide, so
            // it never produces an empty row. Example with maxWidth 300, spacing 24 and three 120
            // px tags: x goes 0, then 144, then 288; 288 + 120 = 408 > 300, so the third tag
            // wraps.
            if (x > 0 && x + w > maxWidth) {
                height += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            x += w + spacing;
            // x includes a trailing spacing after the tag, so it is subtracted to get the true row
            // width.
            widest = Math.max(widest, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Adds the last row without a trailing gap. With no visible children the height stays 0.
        height += rowHeight;
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Uses the same rule as onMeasure, shifted by the left padding. Checking x against
            // paddingLeft plays the role of x > 0.
            if (x > getPaddingLeft() && x + w > maxRight) {
                y += rowHeight + spacing;
                x = getPaddingLeft();
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
