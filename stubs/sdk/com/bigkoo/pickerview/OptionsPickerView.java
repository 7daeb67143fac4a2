package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Stand-in for Android-PickerView 3.x (not served by any registry): an option picker.
 * {@link #show()} opens a dialog with one to three linked NumberPicker columns
 * (column 2 lists options2.get(i1), column 3 lists options3.get(i1).get(i2); a change in a column resets
 * the ones after it). Submit reports the chosen indexes (unused columns as 0); cancel reports nothing.
 * Title, button texts and submit colour are applied; the content text size is not (NumberPicker's default).
 */
public class OptionsPickerView<T> {

    private final Builder builder;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    public void show() {
        Context context = builder.context;
        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker col1 = addColumn(columns);
        final NumberPicker col2 = options2 != null ? addColumn(columns) : null;
        final NumberPicker col3 = options3 != null ? addColumn(columns) : null;
        fill(col1, options1);
        refill(col1, col2, col3, true);
        col1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refill(col1, col2, col3, true);
            }
        });
        if (col2 != null) {
            col2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    refill(col1, col2, col3, false);
                }
            });
        }
        final View content = columns;
        // A centred AlertDialog with NumberPicker columns takes the place of the library's own
        // wheel view, which slides up from the bottom of the screen.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(builder.titleText)
                .setView(columns)
                .setNegativeButton(builder.cancelText != null ? builder.cancelText : "取消", null)
                .setPositiveButton(builder.submitText != null ? builder.submitText : "确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                builder.listener.onOptionsSelect(col1.getValue(),
                                        col2 != null ? col2.getValue() : 0,
                                        col3 != null ? col3.getValue() : 0, content);
                            }
                        })
                .create();
        dialog.show();
        if (builder.submitColor != 0) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(builder.submitColor);
        }
    }

    /** Re-lists column 2 (when column 1 changed) and column 3 for the current parent choices. */
    private void refill(NumberPicker col1, NumberPicker col2, NumberPicker col3, boolean fromFirst) {
        int i1 = col1.getValue();
        if (col2 != null && fromFirst) {
            fill(col2, i1 < options2.size() ? options2.get(i1) : null);
        }
        if (col3 != null) {
            List<List<T>> level = i1 < options3.size() ? options3.get(i1) : null;
            int i2 = col2.getValue();
            fill(col3, level != null && i2 < level.size() ? level.get(i2) : null);
        }
    }

    private static NumberPicker addColumn(LinearLayout columns) {
        NumberPicker picker = new NumberPicker(columns.getContext());
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        columns.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** Shows the items in one column and selects the first. */
    private static void fill(NumberPicker picker, List<?> items) {
        String[] labels;
        if (items == null || items.isEmpty()) {
            labels = new String[]{""};
        } else {
            labels = new String[items.size()];
            for (int i = 0; i < labels.length; i++) {
                // Each label is String.valueOf(item), whereas the library's wheel shows
                // getPickerViewText() for items that implement its IPickerViewData and toString()
                // for others.
                labels[i] = String.valueOf(items.get(i));
            }
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String cancelText;
        private String submitText;
        private String titleText;
        private int submitColor;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        /** A colour value (not a resource id). */
        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        /** Accepted for the callers; the columns keep NumberPicker's own text size. */
        public Builder setContentTextSize(int contentTextSize) {
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }
}
