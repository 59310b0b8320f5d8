package com.applovin.impl;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;

import kotlin.jvm.internal.Ref;

// The program's own result callback of ActivityResultHelper (compiled into this package, not the ad SDK):
// a launcher is used once, so on its result it is unregistered with its destroy observer, then the
// caller's callback gets the result.
public final class LauncherResultCallback implements ActivityResultCallback {
    public final Ref.ObjectRef launcherHolder;
    public final FragmentActivity activity;
    public final LifecycleObserver observer;
    public final ActivityResultCallback callback;

    public LauncherResultCallback(Ref.ObjectRef launcherHolder, FragmentActivity activity, LifecycleObserver observer, ActivityResultCallback callback) {
        this.launcherHolder = launcherHolder;
        this.activity = activity;
        this.observer = observer;
        this.callback = callback;
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResultLauncher launcher = (ActivityResultLauncher) this.launcherHolder.element;
        if (launcher != null) {
            launcher.unregister();
        }
        this.activity.getLifecycle().removeObserver(this.observer);
        this.callback.onActivityResult(result);
    }
}
