/*
 * Runnable that passes its controller and AdMetaInfo to c.OooOOOO when kind is 0 and to c.OooOOO
 * for every other kind. The two names differ by one letter, so check which one a kind selects
 * before editing.
 */
package app.tasks2;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.controllers.c;

public final class CControllerInfoTask implements Runnable {
    public final int kind;
    public final c owner;
    public final AdMetaInfo info;

    public CControllerInfoTask(c controller, AdMetaInfo info, int kind) {
        this.kind = kind;
        this.owner = controller;
        this.info = info;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                c.OooOOOO(owner, info);
                return;
            default:
                c.OooOOO(owner, info);
                return;
        }
    }
}
