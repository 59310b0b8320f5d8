package com.applovin.impl.sdk;

import android.app.Activity;

import app.ui.ActivityTracker;

/**
 * Merged no-argument tasks, chosen by kind. Written so far: 13, the last step of
 * MainActivity.exitApp (closes the app's task). Still to write, from their callers: 5, 6, 7, 8, 9,
 * 11, 12, 14, 16, 17, 18, 19, 20, 21, 22 (mirroring and session hand-offs).
 */
public final class OooOO0_2 implements Runnable {
    public final int kind;

    public OooOO0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 13: {
                Activity activity = ActivityTracker.getCurrentActivity();
                if (activity != null) {
                    activity.finishAffinity();
                }
                break;
            }
            default:
                break;
        }
    }
}
