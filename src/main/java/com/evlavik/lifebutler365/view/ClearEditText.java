/*
 * Uses the right compound drawable as a clear icon. updateClearIcon shows it only while the view
 * is focused, enabled and non-empty, and it reruns on every text and focus change. A touch
 * released over the icon clears the text, and the resulting text change hides the icon again. The
 * left, top and bottom drawables are kept as they are.
 */
package com.evlavik.lifebutler365.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带清除按钮的输入框: an EditText that shows a clear ("×") icon at its right end while it has
 * focus and text; tapping the icon empties it. An optional listener hears every text change.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable clearDrawable;
    private OnTextChangedListener textChangedListener;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        clearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is a square 1.2 times the text size, e.g. 48px for 40px text.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        updateClearIcon();
    }

    public void setTextChangedListener(OnTextChangedListener listener) {
        this.textChangedListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // also called from the super constructor, before this view's fields are set
        if (clearDrawable == null) {
            return;
        }
        updateClearIcon();
        // The listener hears the change after the icon state has been updated.
        if (textChangedListener != null) {
            textChangedListener.onChanged();
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable; while it is hidden, touches go straight to normal
        // handling.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // getTotalPaddingRight includes the icon and its drawable padding, so the hit span
            // runs from the end of the text area to the start of the right padding.
            int iconStart = getWidth() - getTotalPaddingRight();
            if (event.getX() >= iconStart && event.getX() <= getWidth() - getPaddingRight()) {
                // The event is consumed so the tap does not also move the cursor; the empty text
                // then hides the icon.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void updateClearIcon() {
        // Same guard as in onTextChanged, for calls that arrive before init has set the drawable.
        if (clearDrawable == null) {
            return;
        }
        // Disabled fields never show the icon, so their text cannot be cleared this way.
        boolean show = isFocused() && getText() != null && getText().length() > 0 && isEnabled();
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    /**
     * Called after each change of the text.
     */
    public interface OnTextChangedListener {
        void onChanged();
    }
}
