package com.dalvevan.capture;

import androidx.activity.result.OooO0OO_2;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.OooOOO0_2;
import androidx.lifecycle.OooOOo_2;
import androidx.lifecycle.OooOo00_2;

import log.ResultHolder;

/**
 * Lifecycle observer that acts once on ON_DESTROY and then unregisters itself.
 */
public final class ExtensionUtilKt$startContractForResult$observer$1 implements OooOOo_2 {
    public final ResultHolder launcherHolder;
    public final FragmentActivity activity;

    public ExtensionUtilKt$startContractForResult$observer$1(ResultHolder resultHolder, FragmentActivity fragmentActivity) {
        this.launcherHolder = resultHolder;
        this.activity = fragmentActivity;
    }

    @Override // androidx.lifecycle.OooOOo_2
    public final void OooO00o(OooOo00_2 owner, OooOOO0_2 event) {
        // Every event except ON_DESTROY is ignored.
        if (OooOOO0_2.ON_DESTROY != event) {
            return;
        }
        // The holder may hold no launcher. In that case only the unregistering runs.
        OooO0OO_2 launcher = (OooO0OO_2) this.launcherHolder.value;
        if (launcher != null) {
            launcher.OooO0O0();
        }
        // Removing itself stops the activity's lifecycle from keeping this observer after
        // destruction.
        this.activity.getLifecycle().OooO0O0(this);
    }
}
