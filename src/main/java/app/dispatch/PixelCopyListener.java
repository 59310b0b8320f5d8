/*
 * Forwards a PixelCopy completion result, together with the request holder and handler captured at
 * construction, to sa.a; unlike its neighbours it has no selector.
 */
package app.dispatch;

import android.view.PixelCopy;

import com.inmobi.media.sa;

import log.PixelCopyRequest;

public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final PixelCopyRequest holder;
    public final sa handler;

    public PixelCopyListener(PixelCopyRequest holder, sa handler) {
        this.holder = holder;
        this.handler = handler;
    }

    @Override
    public final void onPixelCopyFinished(int result) {
        sa.a(holder, handler, result);
    }
}
