/*
 * Runnable that passes its controller to e.OooO0O0 for kind 0, to e.OooO0OO for kind 1 and to
 * e.OooO0Oo for any other kind, negatives included.
 */
package app.tasks2;

import com.inmobi.ads.controllers.e;

public final class EControllerTask implements Runnable {
    public final int kind;
    public final e owner;

    public EControllerTask(e controller, int kind) {
        this.kind = kind;
        this.owner = controller;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                e.OooO0O0(owner);
                return;
            case 1:
                e.OooO0OO(owner);
                return;
            default:
                e.OooO0Oo(owner);
        }
    }
}
