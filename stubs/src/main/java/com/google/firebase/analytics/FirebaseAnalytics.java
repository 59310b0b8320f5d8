// Stand-in for Firebase Analytics (Firebase is not served here): events and user properties are
// recorded locally (logcat); nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.J0_2;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    /** The event recorder, under the two names the callers use. */
    public final J0_2 a;
    public final J0_2 OooO00o;

    private FirebaseAnalytics() {
        a = new J0_2();
        OooO00o = a;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        a.record(name, params);
    }

    public void setUserProperty(String name, String value) {
        a.setUserProperty(name, value);
    }
}
