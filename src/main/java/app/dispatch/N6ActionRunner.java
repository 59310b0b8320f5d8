/*
 * Runs one static n6 call on target: selector 0 picks n6.c, 1 picks n6.b, and any other value
 * n6.a.
 */
package app.dispatch;

import com.inmobi.media.n6;

public final class N6ActionRunner implements Runnable {
    public final int selector;
    public final n6 target;

    public N6ActionRunner(n6 target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0 -> n6.c(target);
            case 1 -> n6.b(target);
            default -> n6.a(target);
        }
    }
}
