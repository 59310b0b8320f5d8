/*
 * Runs h2.a or h2.b with target, text, flag and listener, all captured at construction, so the
 * call uses those values whenever run is invoked.
 */
package app.dispatch;

import com.inmobi.media.e5;
import com.inmobi.media.h2;
import com.inmobi.media.w1;

public final class H2TextRunner implements Runnable {
    public final int selector;
    public final e5 target;
    public final String text;
    public final boolean flag;
    public final w1 listener;

    public H2TextRunner(e5 target, String text, boolean flag, w1 listener, int selector) {
        this.selector = selector;
        this.target = target;
        this.text = text;
        this.flag = flag;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Selector 0 picks h2.a; any other value, not only 1, picks h2.b.
        switch (selector) {
            case 0 -> h2.a(target, text, flag, listener);
            default -> h2.b(target, text, flag, listener);
        }
    }
}
