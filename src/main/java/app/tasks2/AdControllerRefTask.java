/*
 * Runnable that hands its controller and weak reference to a$k.a when kind is 0 and to a$k.b for
 * any other kind. The reference is passed on unchanged and never read here, so its target may
 * already be cleared when the task runs.
 */
package app.tasks2;

import com.inmobi.ads.controllers.a;
import com.inmobi.ads.controllers.a$k;

import java.lang.ref.WeakReference;

public final class AdControllerRefTask implements Runnable {
    public final int kind;
    public final a owner;
    public final WeakReference reference;

    public AdControllerRefTask(a controller, WeakReference reference, int kind) {
        this.kind = kind;
        this.owner = controller;
        this.reference = reference;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                a$k.a(owner, reference);
                return;
            default:
                a$k.b(owner, reference);
                return;
        }
    }
}
