/*
 * Runnable that hides the status and navigation bars of the mirror activity held by the given
 * handler, giving the mirrored picture the full screen.
 */
package com.dalsaria.receiver.ui.activity;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public final class SystemBarsHider implements Runnable {
    public final SurfaceReadyHandler handler;

    public SystemBarsHider(SurfaceReadyHandler mirrorActivitySurfaceReadyHandler) {
        this.handler = mirrorActivitySurfaceReadyHandler;
    }

    @Override
    public final void run() {
        SurfaceReadyHandler mirrorActivitySurfaceReadyHandler = this.handler;
        WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(mirrorActivitySurfaceReadyHandler.activity.getWindow(), mirrorActivitySurfaceReadyHandler.activity.getWindow().getDecorView());
        // Both bar types are OR-ed into one mask, so a single hide call covers them.
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.navigationBars());
        // 2 is WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE: a swipe shows
        // the bars briefly, and then they hide again.
        windowInsetsControllerCompat.setSystemBarsBehavior(2);
    }
}
