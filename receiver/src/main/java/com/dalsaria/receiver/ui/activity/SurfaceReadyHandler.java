/*
 * Renderer callback bound to one mirror session. When the GL surface is ready, it passes the
 * surface and its size to the decode session controller for that session id. It then posts a
 * SystemBarsHider to the main thread to hide the activity's system bars.
 */
package com.dalsaria.receiver.ui.activity;

import android.view.Surface;

import androidx.annotation.NonNull;

import com.dalsaria.receiver.airplay.decode.DecodeSessionController;
import com.dalsaria.receiver.airplay.decode.video.GLSurfaceViewRenderer;
import com.smart.framework.utils.LogUtil;
import com.smart.framework.utils.ThreadUtil;

public final class SurfaceReadyHandler implements GLSurfaceViewRenderer.SurfaceReadyCallback {
    public final MirrorActivity activity;
    public final String sessionId;

    public SurfaceReadyHandler(MirrorActivity activity, String sessionId) {
        this.activity = activity;
        this.sessionId = sessionId;
    }

    @Override
    public final void onSurfaceReady(@NonNull Surface surface, int width, int height) {
        LogUtil.d("MirrorConnectActivity", "onSurfaceReady");
        // The session id picks which decode session receives the new surface and its dimensions.
        DecodeSessionController.getInstance().updateSurface(this.sessionId, surface, width, height, false);
        // The window change is posted to the main thread rather than done here, since this
        // callback runs on whatever thread the renderer calls it from.
        ThreadUtil.INSTANCE.runOnMainThread(new SystemBarsHider(this));
    }
}
