/*
 * Runs one no-argument static g6 call on target: selector 0 picks g6.b, 1 picks g6.a, and any
 * other value g6.c.
 */
package app.dispatch;

import com.inmobi.media.g6;

public final class G6ActionRunner implements Runnable {
    public final int selector;
    public final g6 target;

    public G6ActionRunner(g6 target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0 -> g6.b(target);
            case 1 -> g6.a(target);
            default -> g6.c(target);
        }
    }
}
