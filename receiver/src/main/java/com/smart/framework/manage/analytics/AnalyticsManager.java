package com.smart.framework.manage.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.D0_2;
import com.google.android.gms.internal.measurement.J0_2;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * this manager helps analysis the data within the app.
 * FirebaseAnalytics.
 */
public class AnalyticsManager {
    private static AnalyticsManager instance;
    private FirebaseAnalytics mFirebaseAnalytics;

    private AnalyticsManager(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * The first context creates the FirebaseAnalytics handle. Contexts passed on later calls are
     * ignored.
     */
    public static AnalyticsManager getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsManager(context);
        }
        return instance;
    }

    /**
     * log an event to FireBase.
     *
     * @param eventName event name
     * @param bundle    event parameters
     */
    public void addLogEvent(String eventName, Bundle bundle) {
        J0_2 analytics = mFirebaseAnalytics.a;
        // eventName and bundle are passed on as given, with no checks here.
        analytics.c(new D0_2(analytics, null, eventName, bundle, false));
    }
}
