/*
 * Runnable that passes its controller and an InMobiAdRequestStatus to e.OooOO0O for kind 0 and to
 * e.OooO0o for any other kind; the status is the object given at construction.
 */
package app.tasks2;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.controllers.e;

public final class EControllerStatusTask implements Runnable {
    public final int kind;
    public final e owner;
    public final InMobiAdRequestStatus status;

    public EControllerStatusTask(e controller, InMobiAdRequestStatus status, int kind) {
        this.kind = kind;
        this.owner = controller;
        this.status = status;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                e.OooOO0O(owner, status);
                return;
            default:
                e.OooO0o(owner, status);
        }
    }
}
