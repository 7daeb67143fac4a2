package com.evlavik.lifebutler365.utils.comm;

import android.app.Activity;
import android.content.res.Resources;
import android.view.WindowManager;

/**
 * 窗口工具: dims the screen behind a pop-up and converts dp to pixels.
 */
public class WindowUtils {

    /**
     * Sets the window's alpha: 0.5f while a PopupWindow is open, 1f after it is dismissed.
     */
    public static void backgroundAlpha(Activity activity, float alpha) {
        // Changing the field alone does nothing; the attributes must be set back on the window.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * dp to px with the screen density of the system resources.
     */
    public static int dp2px(int dp) {
        // Adding 0.5f rounds to the nearest pixel: 3 dp at density 2.75 is 8.25, giving 8; 1 dp at
        // 1.5 is 2.0, giving 2.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
