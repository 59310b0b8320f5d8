/*
 * Keeps track of the app's activities and of whether the whole process is in the foreground or
 * background. The constructor does the wiring. Activity callbacks push each created activity onto
 * a stack, remove it when destroyed, and remember the most recently resumed one. A
 * process-lifecycle observer forwards ON_START and ON_STOP to the registered listeners.
 * getInstance must be called with an Application before anything else is used, and on the main
 * thread, because ProcessLifecycleOwner requires observers to be added there.
 */
package com.smart.framework.manage;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.smart.framework.utils.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Stack;

/**
 * define Activity lifecycle and background/ForeGround event processing
 */
public class LifecycleManage {
    /**
     * Created lazily by getInstance without any locking.
     */
    private static LifecycleManage instance;
    /**
     * Held weakly so a remembered activity can still be collected once it is gone, in which case
     * currentActivity() returns null.
     */
    private WeakReference<Activity> currentActivity;
    private ArrayList<LifecycleListener> listeners = new ArrayList<>();

    /**
     * Holds strong references in creation order. An activity leaves the stack only on destruction
     * or through popActivity or popAllActivityExceptOne.
     */
    private Stack<Activity> activityStack = new Stack<>();

    /**
     * Only activities created after this constructor runs ever reach the stack, so earlier ones
     * are missing from it.
     */
    private LifecycleManage(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                LogUtil.d("LifecycleManager", "onActivityCreated activity :" + activity.getLocalClassName());
                pushActivity(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // Overwritten on every resume and never cleared on pause, so it can name an
                // activity that is no longer in front.
                currentActivity = new WeakReference<Activity>(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                LogUtil.d("LifecycleManager", "onActivityDestroyed activity: " + activity.getLocalClassName());
                // Removal uses equals, which for Activity is identity, so only this exact instance
                // leaves the stack.
                popActivity(activity);
            }
        });
        // ON_START fires when the first activity starts after all were stopped. ON_STOP fires
        // after the last one stops, with ProcessLifecycleOwner's short delay. All other events are
        // ignored.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_START) {
                    LogUtil.d("LifecycleManager", "onMoveToForeground");
                    // The list is copied first, so a listener registered during dispatch is first
                    // called on the next event.
                    for (LifecycleListener listener : new ArrayList<>(listeners)) {
                        listener.onMoveToForeground();
                    }
                }
                if (event == Lifecycle.Event.ON_STOP) {
                    LogUtil.d("LifecycleManager", "onMoveToBackground");
                    // Iterating a copy lets a listener unregister itself inside the callback
                    // without a ConcurrentModificationException.
                    for (LifecycleListener listener : new ArrayList<>(listeners)) {
                        listener.onMoveToBackground();
                    }
                }
            }
        });
    }

    /**
     * Later calls ignore the argument and return the existing instance.
     */
    public static LifecycleManage getInstance(Application application) {
        if (instance == null) {
            instance = new LifecycleManage(application);
        }
        return instance;
    }

    /**
     * get current resume activity, may be null
     */
    public Activity currentActivity() {
        return currentActivity != null ? currentActivity.get() : null;
    }

    /**
     * Returns the live stack rather than a copy, so callers that modify it change the manager's
     * record.
     */
    public Stack<Activity> getActivityStack() {
        return activityStack;
    }

    /**
     * Stack.remove(Object) drops only the first equal element. A null activity is ignored.
     */
    public void popActivity(Activity activity) {
        if (activity != null && activityStack != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * The runtime class must equal cls exactly, so subclasses of cls are removed too. For example,
     * [Main, Detail, Settings] with cls Main leaves [Main]. Entries are only dropped from the
     * stack, not finished. A copy is iterated because popActivity changes the stack.
     */
    public void popAllActivityExceptOne(Class cls) {
        if (activityStack != null) {
            ArrayList<Activity> copy = new ArrayList<>(activityStack);
            for (Activity activity : copy) {
                if (activity.getClass().equals(cls)) {
                    continue;
                }
                popActivity(activity);
            }
        }
    }

    /**
     * Duplicates are not checked; each created activity arrives here once.
     */
    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    /**
     * No duplicate check, so a listener registered twice is called twice per event, and each
     * unregister removes one occurrence.
     */
    public void registerLifecycleListener(LifecycleListener lifecycleListener) {
        if (listeners != null) {
            listeners.add(lifecycleListener);
        }
    }

    public void unRegisterLifecycleListener(LifecycleListener lifecycleListener) {
        if (listeners != null) {
            listeners.remove(lifecycleListener);
        }
    }

    /**
     * Both methods are invoked on the main thread, where ProcessLifecycleOwner dispatches events.
     */
    public interface LifecycleListener {
        void onMoveToForeground();

        void onMoveToBackground();
    }
}
