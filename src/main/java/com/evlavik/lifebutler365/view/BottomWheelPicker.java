package com.evlavik.lifebutler365.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;

/**
 * 底部滚轮选择: a one-column option picker that reports the chosen index.
 */
public class BottomWheelPicker {

    /**
     * Shows the options in a wheel picker; confirm reports the 0-based index of the chosen one,
     * cancel closes it without a call.
     */
    public static void alertBottomWheelOption(Context context, ArrayList<String> list, final OnWheelViewClick click) {
        OptionsPickerView picker = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (click != null) {
                    // With one column, options1 is the index in list; options2 and options3 are
                    // not used.
                    click.onClick(v, options1);
                }
            }
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .build();
        // A single list gives a single wheel.
        picker.setPicker(list);
        picker.show();
    }

    public interface OnWheelViewClick {
        void onClick(View view, int position);
    }
}
