// Stand-in for Firebase Analytics' internal event recorder (Firebase is not served here): events are
// recorded locally, written to logcat and kept in memory; nothing is sent anywhere.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class J0_2 {
    private static final String TAG = "FA";
    public final List<String> events = new ArrayList<>();
    public final Map<String, String> userProperties = new HashMap<>();

    /** Runs a recording task (the receiver's way in). */
    public void c(D0_2 task) {
        task.run();
    }

    /** Records an event (the sender's way in). */
    public void zzy(String name, Bundle params) {
        record(name, params);
    }

    public synchronized void record(String name, Bundle params) {
        String line = name + (params == null ? "" : " " + params);
        events.add(line);
        Log.i(TAG, "Logging event: " + line);
    }

    public synchronized void setUserProperty(String name, String value) {
        userProperties.put(name, value);
        Log.i(TAG, "Setting user property: " + name + "=" + value);
    }
}
