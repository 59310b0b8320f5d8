/*
 * Runnable that passes its controller to a.d for kind 0, to a$f.b for kind 1 and to a$f.a for
 * every other kind, negatives included.
 */
package app.tasks2;

import com.inmobi.ads.controllers.a;
import com.inmobi.ads.controllers.a$f;

public final class AdControllerStateTask implements Runnable {
    public final int kind;
    public final a owner;

    public AdControllerStateTask(a controller, int kind) {
        this.kind = kind;
        this.owner = controller;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                a.d(owner);
                return;
            case 1:
                a$f.b(owner);
                return;
            default:
                a$f.a(owner);
        }
    }
}
