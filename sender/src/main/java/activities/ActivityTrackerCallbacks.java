package activities;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.ui.ActivityTracker;

/** Keeps ActivityTracker.currentActivity on the activity created or resumed last. */
public final class ActivityTrackerCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityTracker.currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityTracker.currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (ActivityTracker.currentActivity == activity) {
            ActivityTracker.currentActivity = null;
        }
    }
}
