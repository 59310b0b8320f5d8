/*
 * Logs analytics events through one FirebaseAnalytics instance that AnalyticsHolder shares among
 * every manager. The constructor creates that instance lazily from the default FirebaseApp's
 * application context, and each manager keeps a reference for logEvent.
 */
package remote.market.google.analytics;

import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.AnalyticsHolder;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsManagerGP {
    private FirebaseAnalytics firebaseAnalytics;

    public AnalyticsManagerGP() {
        // Double-checked locking: the second null test under AnalyticsHolder.lock stops two
        // threads that both saw null from each creating an instance.
        if (AnalyticsHolder.analytics == null) {
            synchronized (AnalyticsHolder.lock) {
                if (AnalyticsHolder.analytics == null) {
                    FirebaseApp appRegistration = FirebaseApp.getInstance();
                    AnalyticsHolder.analytics = FirebaseAnalytics.getInstance(appRegistration.getApplicationContext());
                }
            }
        }
        FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.analytics;
        Intrinsics.checkNotNull(firebaseAnalytics);
        this.firebaseAnalytics = firebaseAnalytics;
    }

    public void logEvent(String eventName, Bundle bundle) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        if (bundle == null) {
            bundle = new Bundle();
        }
        this.firebaseAnalytics.OooO00o.zzy(eventName, bundle);
    }
}
