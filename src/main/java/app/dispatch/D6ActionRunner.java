/*
 * Runs one static d6 call on target, chosen by selector: 0, 1 and 2 each pick a fixed call and any
 * other value falls to d6.e.
 */
package app.dispatch;

import com.inmobi.media.d6;

public final class D6ActionRunner implements Runnable {
    public final int selector;
    public final d6 target;

    public D6ActionRunner(d6 target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0 -> d6.d(target);
            case 1 -> d6.b(target);
            case 2 -> d6.c(target);
            default -> d6.e(target);
        }
    }
}
