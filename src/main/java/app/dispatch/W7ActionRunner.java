/*
 * Runs one static w7 call on target: selector 0 picks w7.b, 1 picks w7.a, 2 picks w7.e, and any
 * other value w7.d.
 */
package app.dispatch;

import com.inmobi.media.w7;

public final class W7ActionRunner implements Runnable {
    public final int selector;
    public final w7 target;

    public W7ActionRunner(w7 target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0 -> w7.b(target);
            case 1 -> w7.a(target);
            case 2 -> w7.e(target);
            default -> w7.d(target);
        }
    }
}
