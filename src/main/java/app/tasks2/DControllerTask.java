/*
 * Runnable that passes its controller to d.OooOOO for kind 0, to d.OooOOo0 for kind 1 and to
 * d.OooOOOO for any other kind, including negatives.
 */
package app.tasks2;

import com.inmobi.ads.controllers.d;

public final class DControllerTask implements Runnable {
    public final int kind;
    public final d owner;

    public DControllerTask(d controller, int kind) {
        this.kind = kind;
        this.owner = controller;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                d.OooOOO(owner);
                return;
            case 1:
                d.OooOOo0(owner);
                return;
            default:
                d.OooOOOO(owner);
        }
    }
}
