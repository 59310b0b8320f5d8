/*
 * Runs one of three static g6 calls with target and one string: selector 0 picks g6.c, 1 picks
 * g6.b, and any other value g6.a.
 */
package app.dispatch;

import com.inmobi.media.g6;

public final class G6OneArgRunner implements Runnable {
    public final int selector;
    public final g6 target;
    public final String arg;

    public G6OneArgRunner(g6 target, String arg, int selector) {
        this.selector = selector;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0 -> g6.c(target, arg);
            case 1 -> g6.b(target, arg);
            default -> g6.a(target, arg);
        }
    }
}
