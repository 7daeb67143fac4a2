/*
 * Draws 27 index labels, each centred in an equal slice of the view's height. A touch maps its y
 * position to one slice. touchedIndex is shared by onTouchEvent and onDraw: touching sets it and
 * redraws the highlight, and lifting or cancelling resets it to -1. The listener is only called
 * when the touched slice changes.
 */
package com.evlavik.lifebutler365.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字母索引条: a vertical A-Z (and "#") strip; touching or sliding over it reports the letter under
 * the finger.
 */
public class SideBar extends View {

    /**
     * The array order sets both the top-to-bottom drawing order and the slice each touch maps to.
     */
    private static final String[] INDEXES = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A value of -1 means nothing is highlighted.
     */
    private int touchedIndex = -1;
    private indexChangeListener listener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setIndexChangeListener(indexChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        // Width defaults to 24dp unless the parent constrains it. Height is whatever the parent
        // offers, or the suggested minimum under UNSPECIFIED.
        setMeasuredDimension(resolveSize(defaultWidth, widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, a height of 540 px gives 20 px per label.
        float itemHeight = (float) getHeight() / INDEXES.length;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // fm.top is negative, so this centres the text between its top and bottom metrics within
        // the slice. With itemHeight 20, top -10 and bottom 3, the baseline sits at (20 - 3 + 10)
        // / 2 = 13.5.
        float baselineOffset = (itemHeight - fm.bottom - fm.top) / 2;
        for (int i = 0; i < INDEXES.length; i++) {
            paint.setColor(i == touchedIndex ? Color.parseColor("#FF6600") : Color.parseColor("#666666"));
            paint.setFakeBoldText(i == touchedIndex);
            canvas.drawText(INDEXES[i], getWidth() / 2f, itemHeight * i + baselineOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // For example, y = 105 on a 540 px view gives 105 / 540 × 27 = 5.25, which becomes
                // index 5, "F".
                int index = (int) (event.getY() / getHeight() * INDEXES.length);
                // The clamp covers a finger dragged past either end. y at or below the bottom
                // gives 27, which becomes 26, "#".
                index = Math.max(0, Math.min(INDEXES.length - 1, index));
                // Sliding within one slice does not repeat the callback.
                if (index != touchedIndex) {
                    touchedIndex = index;
                    invalidate();
                    if (listener != null) {
                        listener.indexChanged(INDEXES[index]);
                    }
                }
                // Consuming ACTION_DOWN is what makes the MOVE and UP events of the gesture arrive
                // here.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the highlight also lets the next touch on the same label report it
                // again.
                touchedIndex = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Hears the letter the user touched.
     */
    public interface indexChangeListener {
        void indexChanged(String tag);
    }
}
