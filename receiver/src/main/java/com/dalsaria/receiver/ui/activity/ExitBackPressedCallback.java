/*
 * Quits the app when back is pressed on the home screen. It logs a "click_exit" analytics event,
 * finishes the activity and removes its task, then posts a process exit to the main thread 100 ms
 * later.
 */
package com.dalsaria.receiver.ui.activity;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;

import com.smart.framework.utils.LogUtil;
import com.smart.framework.utils.ThreadUtil;

import analytics.AnalyticsUtil;

class ExitBackPressedCallback extends OnBackPressedCallback {
    final HomeActivity1 activity;

    public ExitBackPressedCallback(HomeActivity1 activity, boolean enable) {
        super(enable);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        LogUtil.d("HomeActivity1", "Exit app");
        AnalyticsUtil.logEvent("click_exit", new Bundle());
        activity.finishAndRemoveTask();
        // The process exit is posted with a delay rather than run inline, so the finish request
        // above gets a short window to proceed before System.exit ends the process.
        ThreadUtil.INSTANCE.runOnMainThread(new ExitBackPressedCallback.ExitRunnable(), 100L);
    }

    static class ExitRunnable implements Runnable {

        @Override
        public void run() {
            System.exit(0);
        }
    }

}
