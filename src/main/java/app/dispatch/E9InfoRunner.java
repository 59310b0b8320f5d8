/*
 * Runs one static e9 call with target and the ad meta info: selector 0 picks e9.OooOOo0 and every
 * other value picks e9.OooOOOo.
 */
package app.dispatch;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.e9;

public final class E9InfoRunner implements Runnable {
    public final int selector;
    public final e9 target;
    public final AdMetaInfo info;

    public E9InfoRunner(e9 target, AdMetaInfo info, int selector) {
        this.selector = selector;
        this.target = target;
        this.info = info;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0 -> e9.OooOOo0(target, info);
            default -> e9.OooOOOo(target, info);
        }
    }
}
