/*
 * Runnable that passes its controller and AdMetaInfo to d.OooOOo when kind is 0 and to d.OooOOOo
 * for every other kind, negatives included.
 */
package app.tasks2;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.controllers.d;

public final class DControllerInfoTask implements Runnable {
    public final int kind;
    public final d owner;
    public final AdMetaInfo info;

    public DControllerInfoTask(d controller, AdMetaInfo adMetaInfo, int kind) {
        this.kind = kind;
        this.owner = controller;
        this.info = adMetaInfo;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                d.OooOOo(owner, info);
                return;
            default:
                d.OooOOOo(owner, info);
        }
    }
}
