/*
 * Runnable that passes its controller and params map to e.OooO0oO for kind 0 and to e.OooOO0o for
 * any other kind. The map reference is stored and handed on as given.
 */
package app.tasks2;

import com.inmobi.ads.controllers.e;

import java.util.Map;

public final class EControllerMapTask implements Runnable {
    public final int kind;
    public final e owner;
    public final Map params;

    public EControllerMapTask(e controller, Map params, int kind) {
        this.kind = kind;
        this.owner = controller;
        this.params = params;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                e.OooO0oO(owner, params);
                return;
            default:
                e.OooOO0o(owner, params);
        }
    }
}
