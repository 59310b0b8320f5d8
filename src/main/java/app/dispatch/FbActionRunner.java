/*
 * Runs fb.b on target when selector is 0, and fb.c for any other selector, so an unknown value
 * never skips the call.
 */
package app.dispatch;

import com.inmobi.media.fb;

public final class FbActionRunner implements Runnable {
    public final int selector;
    public final fb target;

    public FbActionRunner(fb target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0 -> fb.b(target);
            default -> fb.c(target);
        }
    }
}
