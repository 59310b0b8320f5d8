/*
 * Runnable that play posts to the main thread to open the audio player screen for a sender
 * session. It holds the activity and sid given at construction.
 */
package com.dalsaria.receiver.airplay;

import android.app.Activity;

import com.dalsaria.receiver.ui.activity.AudioPlayActivity;
import com.smart.framework.utils.LogUtil;

public final class AudioPlayLauncher implements Runnable {
    public final Activity activity;
    public final String sid;

    public AudioPlayLauncher(Activity currentActivity, String sid) {
        this.activity = currentActivity;
        this.sid = sid;
    }

    @Override
    public final void run() {
        LogUtil.d("AirPlayConnect", "start AudioPlayActivity ");
        AudioPlayActivity.start(activity, sid);
    }
}
