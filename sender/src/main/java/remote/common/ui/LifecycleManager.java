package remote.common.ui;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.ui.ActivityTracker;
import app.ui.AppLifecycleListener;
import tracking.AppVisibilityListener;

public final class LifecycleManager {
    /** Observes the process lifecycle: start = foreground/resume, stop = background/pause. */
    public static final class ProcessLifecycleListener implements DefaultLifecycleObserver {
        @Override
        public void onStart(LifecycleOwner owner) {
            ActivityTracker.inBackground = false;
            for (AppLifecycleListener listener : ActivityTracker.lifecycleListeners) {
                listener.onForeground();
            }
            for (AppVisibilityListener listener : ActivityTracker.listeners) {
                listener.onResume();
            }
        }

        @Override
        public void onStop(LifecycleOwner owner) {
            ActivityTracker.inBackground = true;
            for (AppLifecycleListener listener : ActivityTracker.lifecycleListeners) {
                listener.onBackground();
            }
            for (AppVisibilityListener listener : ActivityTracker.listeners) {
                listener.onPause();
            }
        }
    }
}
