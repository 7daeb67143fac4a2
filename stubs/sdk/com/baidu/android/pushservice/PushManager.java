package com.baidu.android.pushservice;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu Push SDK's PushManager (a push service, shipped as a zip of jar and native code, not
 * served): no push arrives; the calls only record what they were asked.
 */
public class PushManager {

    /** Tags deleted so far, in call order. */
    public static final List<String> deletedTags = new ArrayList<>();
    /** How often stopWork was called. */
    public static int stopCount;

    public static void delTags(Context context, List<String> tags) {
        if (tags != null) {
            deletedTags.addAll(tags);
        }
    }

    public static void stopWork(Context context) {
        stopCount++;
    }
}
