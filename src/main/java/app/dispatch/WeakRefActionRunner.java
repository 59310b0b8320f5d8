/*
 * Passes the captured WeakReference, not its referent, to o8.b when selector is 0 and to o8.a
 * otherwise, so the referent may already be cleared when run executes.
 */
package app.dispatch;

import com.inmobi.media.o8;

import java.lang.ref.WeakReference;

public final class WeakRefActionRunner implements Runnable {
    public final int selector;
    public final WeakReference reference;

    public WeakRefActionRunner(int selector, WeakReference reference) {
        this.selector = selector;
        this.reference = reference;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0 -> o8.b(reference);
            default -> o8.a(reference);
        }
    }
}
