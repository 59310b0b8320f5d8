/*
 * Runs one of five static m1 calls on target: selectors 0 to 3 each pick one, and any other value
 * falls to m1.g.
 */
package app.dispatch;

import com.inmobi.media.m1;

public final class M1ActionRunner implements Runnable {
    public final int selector;
    public final m1 target;

    public M1ActionRunner(m1 target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0 -> m1.d(target);
            case 1 -> m1.c(target);
            case 2 -> m1.f(target);
            case 3 -> m1.e(target);
            default -> m1.g(target);
        }
    }
}
