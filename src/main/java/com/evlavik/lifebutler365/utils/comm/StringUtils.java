package com.evlavik.lifebutler365.utils.comm;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 字符串工具: null-safe checks and reading of input fields.
 */
public class StringUtils {

    /**
     * null or "" counts as empty.
     */
    public static boolean isEmpty(String s) {
        // Whitespace is not trimmed, so " " is not empty.
        return s == null || s.length() == 0;
    }

    /**
     * Never returns null: null becomes "".
     */
    public static String avoidNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * The trimmed text of an input field, never null.
     */
    public static String getEditString(EditText et) {
        // Fails on a null field; an empty field gives "".
        return et.getText().toString().trim();
    }

    /**
     * Limits an amount field to two decimals; a leading "." becomes "0." and a leading "0" may
     * only be followed by ".".
     */
    public static void decimalPoint(final EditText et) {
        // The watcher is added, not replaced: calling this twice on one field runs the rules
        // twice.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String fixed = text;
                // ".5" becomes "0.5" before the decimal count is checked.
                if (fixed.startsWith(".")) {
                    fixed = "0" + fixed;
                }
                int dot = fixed.indexOf('.');
                // Keeps at most two digits after the point: "1.234" becomes "1.23".
                if (dot >= 0 && fixed.length() - dot - 1 > 2) {
                    fixed = fixed.substring(0, dot + 3);
                }
                // Drops only one leading zero per pass, e.g. "007" becomes "07"; "0." and "0.5"
                // are kept.
                if (fixed.length() > 1 && fixed.startsWith("0") && fixed.charAt(1) != '.') {
                    fixed = fixed.substring(1);
                }
                // Without this check, replace would fire the watcher again on every pass and never
                // stop. It re-runs afterTextChanged, which finishes stripping zeros ("07" becomes
                // "7") and then stops.
                if (!fixed.equals(text)) {
                    s.replace(0, s.length(), fixed);
                }
            }
        });
    }
}
