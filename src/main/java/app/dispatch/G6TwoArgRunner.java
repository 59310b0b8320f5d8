/*
 * Runs one of five static g6 calls with target and two strings, chosen by selector.
 */
package app.dispatch;

import com.inmobi.media.g6;

public final class G6TwoArgRunner implements Runnable {
    public final int selector;
    public final g6 target;
    public final String firstArg;
    public final String secondArg;

    public G6TwoArgRunner(g6 target, String firstArg, String secondArg, int selector) {
        this.selector = selector;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        // Values 0 to 3 each map to one call and every other value, negative ones included, falls
        // through to g6.c; the argument order is the same in all five.
        switch (selector) {
            case 0 -> g6.d(target, firstArg, secondArg);
            case 1 -> g6.e(target, firstArg, secondArg);
            case 2 -> g6.b(target, firstArg, secondArg);
            case 3 -> g6.a(target, firstArg, secondArg);
            default -> g6.c(target, firstArg, secondArg);
        }
    }
}
