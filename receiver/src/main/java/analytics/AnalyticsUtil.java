package analytics;

import android.os.Bundle;

import com.dalsaria.receiver.App;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.smart.framework.debugview.DebugLogEventManager;
import com.smart.framework.utils.StatisticsUtil;

/**
 * Records app events into the debug event list the home screen shows and to analytics; the
 * location permission and the connection type are kept as analytics user properties.
 */
public class AnalyticsUtil {

    public static void logEvent(String name, Bundle params) {
        DebugLogEventManager.getInstance().addLogEvent(name, params);
        StatisticsUtil.INSTANCE.logEvent(App.instance.appContext, name, params);
    }

    public static void setPermissionState(boolean granted) {
        FirebaseAnalytics.getInstance(App.instance.appContext).setUserProperty("location_permission", String.valueOf(granted));
    }

    /**
     * 1 audio, 2 mirroring.
     */
    public static void trackConnectionType(int type) {
        setConnectType(type);
    }

    public static void setConnectType(int type) {
        FirebaseAnalytics.getInstance(App.instance.appContext).setUserProperty("connect_type", String.valueOf(type));
    }
}
