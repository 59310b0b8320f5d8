/*
 * Runnable that passes its MediaHandle to c0.a when kind is 0 and to c0.c for every other kind,
 * negatives included.
 */
package app.dispatch;

import app.media.MediaHandle;

import com.inmobi.media.c0;

public final class MediaTask implements Runnable {
    public final int kind;
    public final MediaHandle owner;

    public MediaTask(int kind, MediaHandle handle) {
        this.kind = kind;
        this.owner = handle;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                c0.a(owner);
                return;
            default:
                c0.c(owner);
        }
    }
}
