/*
 * Holds a shared volatile Firebase Analytics reference and a shared lock object.
 */
package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

abstract public class AnalyticsHolder {


    public static volatile FirebaseAnalytics analytics;

    public static final Object lock = new Object();
}
