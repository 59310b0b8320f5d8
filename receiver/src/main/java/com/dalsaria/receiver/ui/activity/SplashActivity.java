/*
 * Entry screen that logs an open_app analytics event, starts HomeActivity1 and finishes itself. It
 * reads the time of the previous open from preferences and stores the current time in its place.
 * The event reports the whole days between the two opens, a device-type label and the device
 * model.
 */
package com.dalsaria.receiver.ui.activity;

import analytics.AnalyticsUtil;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dalsaria.receiver.App;
import com.dalsaria.receiver.base.BaseActivity;
import com.dalsaria.receiver.databinding.ActivitySplashBinding;
import com.smart.framework.utils.PreferenceUtil;

import util.DeviceModeUtil;

public class SplashActivity extends BaseActivity<ActivitySplashBinding> {
    private final String TAG = "SplashActivity";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        long tsLong = PreferenceUtil.readLong(App.instance.context, "key_app_open_time", 0L);
        Bundle extras = new Bundle();
        long curTime = System.currentTimeMillis();
        // The new time is written before the event is sent, so the next launch measures its gap
        // from this one.
        PreferenceUtil.write(App.instance.context, "key_app_open_time", curTime);
        // Whole days since the last open, truncated by integer division; 0 on the first open, when
        // nothing is stored. Example: a 36-hour gap is 129,600,000 ms, which divides by 1000, 60
        // and 60 to 36, and by 24 to 1.
        int d = tsLong > 0 ? (int) ((curTime - tsLong) / 1000 / 60 / 60 / 24) : 0;
        if (d == 0) {
            String.valueOf(0);
        }

        String deviceType = "";
        // TV is checked first; otherwise type 2 gives Pad and type 1 gives Mobile, and any other
        // value leaves the label empty.
        if (DeviceModeUtil.isTv()) {
            deviceType = "tv";
        } else if (DeviceModeUtil.getDeviceType() == 2) {
            deviceType = "Pad";
        } else if (DeviceModeUtil.getDeviceType() == 1) {
            deviceType = "Mobile";
        }
        extras.putString("device_type", deviceType);
        extras.putString("last_days_logon", String.valueOf(d));
        // The model goes under a different key for TVs than for all other devices.
        if (DeviceModeUtil.isTv()) {
            extras.putString("receiver_tv_brand", Build.MODEL);
        } else {
            extras.putString("receiver_mobile_brand", Build.MODEL);
        }
        AnalyticsUtil.logEvent("open_app", extras);

        // Home is started before super.onCreate, and finish() removes the splash from the back
        // stack.
        HomeActivity1.start(this);
        super.onCreate(savedInstanceState);
        finish();
    }
}
