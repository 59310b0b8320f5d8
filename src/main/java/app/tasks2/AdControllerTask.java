/*
 * Runnable that passes its controller and request together to a.b when kind is 0 and to a.c for
 * any other kind; both references are fixed at construction.
 */
package app.tasks2;

import com.inmobi.ads.controllers.a;
import com.inmobi.media.ib;

public final class AdControllerTask implements Runnable {
    public final int kind;
    public final a owner;
    public final ib request;

    public AdControllerTask(a controller, ib request, int kind) {
        this.kind = kind;
        this.owner = controller;
        this.request = request;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                a.b(owner, request);
                return;
            default:
                a.c(owner, request);
                return;
        }
    }
}
