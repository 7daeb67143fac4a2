package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for Android-PickerView 3.x (not served by any registry): a date/time picker.
 * {@link #show()} opens a dialog with one NumberPicker column for each field switched on by
 * {@code setType(boolean[]{year, month, day, hour, minute, second})}, starting from {@link #setDate}
 * (now if never set). Submit reports the chosen {@link Date}; fields without a column keep the start value.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder builder;
    private Calendar date = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void setDate(Calendar date) {
        this.date = (Calendar) date.clone();
    }

    public void show() {
        Context context = builder.context;
        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (!builder.type[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            int field = FIELDS[i];
            if (field == Calendar.YEAR) {
                picker.setMinValue(1900);
                picker.setMaxValue(2100);
            } else if (field == Calendar.MONTH) {
                picker.setMinValue(1);
                picker.setMaxValue(12);
            } else if (field == Calendar.DAY_OF_MONTH) {
                picker.setMinValue(1);
                picker.setMaxValue(daysInMonth(pickers));
            } else {
                picker.setMinValue(0);
                picker.setMaxValue(field == Calendar.HOUR_OF_DAY ? 23 : 59);
            }
            picker.setValue(field == Calendar.MONTH ? date.get(field) + 1 : date.get(field));
            final int index = i;
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    NumberPicker day = pickers[2];
                    if (index < 2 && day != null) {
                        day.setMaxValue(daysInMonth(pickers));
                    }
                }
            });
            pickers[i] = picker;
            columns.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        final View content = columns;
        // A centred AlertDialog with NumberPicker columns takes the place of the library's own
        // wheel view, which slides up from the bottom of the screen.
        new AlertDialog.Builder(context)
                .setTitle(builder.titleText)
                .setView(columns)
                .setNegativeButton(builder.cancelText != null ? builder.cancelText : "取消", null)
                .setPositiveButton(builder.submitText != null ? builder.submitText : "确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                Calendar result = (Calendar) date.clone();
                                result.set(Calendar.DAY_OF_MONTH, 1);
                                for (int i = 0; i < pickers.length; i++) {
                                    if (pickers[i] != null && i != 2) {
                                        result.set(FIELDS[i], i == 1 ? pickers[i].getValue() - 1 : pickers[i].getValue());
                                    }
                                }
                                int day = pickers[2] != null ? pickers[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
                                result.set(Calendar.DAY_OF_MONTH, Math.min(day, result.getActualMaximum(Calendar.DAY_OF_MONTH)));
                                builder.listener.onTimeSelect(result.getTime(), content);
                            }
                        })
                .show();
    }

    /** Days in the month now shown by the year and month columns (or the start date where hidden). */
    private int daysInMonth(NumberPicker[] pickers) {
        Calendar calendar = (Calendar) date.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        if (pickers[0] != null) {
            calendar.set(Calendar.YEAR, pickers[0].getValue());
        }
        if (pickers[1] != null) {
            calendar.set(Calendar.MONTH, pickers[1].getValue() - 1);
        }
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private String cancelText;
        private String submitText;
        private String titleText;
        private boolean[] type = {true, true, true, true, true, true};

        public Builder(Context context, OnTimeSelectListener listener) {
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

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        /** Which columns to show: year, month, day, hour, minute, second. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** Labels are not drawn; accepted for the callers. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }
}
