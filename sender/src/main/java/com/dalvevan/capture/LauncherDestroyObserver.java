package com.dalvevan.capture;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Ref;

/**
 * Lifecycle observer that acts once on ON_DESTROY and then unregisters itself.
 */
public final class LauncherDestroyObserver implements LifecycleEventObserver {
    public final Ref.ObjectRef launcherHolder;
    public final FragmentActivity activity;

    public LauncherDestroyObserver(Ref.ObjectRef launcherHolder, FragmentActivity fragmentActivity) {
        this.launcherHolder = launcherHolder;
        this.activity = fragmentActivity;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // Every event except ON_DESTROY is ignored.
        if (Lifecycle.Event.ON_DESTROY != event) {
            return;
        }
        // The holder may hold no launcher. In that case only the unregistering runs.
        ActivityResultLauncher launcher = (ActivityResultLauncher) this.launcherHolder.element;
        if (launcher != null) {
            launcher.unregister();
        }
        // Removing itself stops the activity's lifecycle from keeping this observer after
        // destruction.
        this.activity.getLifecycle().removeObserver(this);
    }
}
