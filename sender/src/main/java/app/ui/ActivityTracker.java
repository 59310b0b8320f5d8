package app.ui;

import android.app.Activity;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The activity on screen and whether the app is in the background, kept by
 * ActivityTrackerCallbacks and LifecycleManager.ProcessLifecycleListener.
 */
public final class ActivityTracker {
    public static Activity currentActivity;
    public static boolean inBackground;
    public static final CopyOnWriteArrayList<AppLifecycleListener> lifecycleListeners = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<tracking.AppVisibilityListener> listeners = new CopyOnWriteArrayList<>();

    public static Activity getCurrentActivity() {
        return currentActivity;
    }
}
