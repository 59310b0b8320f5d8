package com.smart.framework.manage;

import android.app.Activity;

import com.smart.framework.utils.LogUtil;

/**
 * Remembers which activity was on screen when the app last went to the background.
 */
public class ForegroundTracker {
    private static String lastBackgroundActivity;
    private static long backgroundAt;

    public static void markBackground(Activity activity) {
        lastBackgroundActivity = activity.getClass().getName();
        backgroundAt = System.currentTimeMillis();
        LogUtil.d("ForegroundTracker", "background at " + backgroundAt + " from " + lastBackgroundActivity);
    }
}
