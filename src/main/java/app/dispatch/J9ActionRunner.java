/*
 * Runs j9.a on target when selector is 0 and j9.b for any other selector, with target fixed at
 * construction.
 */
package app.dispatch;

import com.inmobi.media.j9;

public final class J9ActionRunner implements Runnable {
    public final int selector;
    public final j9 target;

    public J9ActionRunner(j9 target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0 -> j9.a(target);
            default -> j9.b(target);
        }
    }
}
