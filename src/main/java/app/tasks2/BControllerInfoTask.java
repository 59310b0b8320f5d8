/*
 * Runnable that passes its controller and AdMetaInfo to b.b when kind is 0 and to b.a for any
 * other kind, so kind 0 does not go to the method named a.
 */
package app.tasks2;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.controllers.b;

public final class BControllerInfoTask implements Runnable {
    public final int kind;
    public final b owner;
    public final AdMetaInfo info;

    public BControllerInfoTask(b controller, AdMetaInfo info, int kind) {
        this.kind = kind;
        this.owner = controller;
        this.info = info;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                b.b(owner, info);
                return;
            default:
                b.a(owner, info);
                return;
        }
    }
}
