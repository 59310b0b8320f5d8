/*
 * Passes target, flag and text to g6.a when selector is 0 and to g6.b otherwise; all three values
 * are fixed at construction, so each run repeats the same call.
 */
package app.dispatch;

import com.inmobi.media.g6;

public final class G6FlaggedTextRunner implements Runnable {
    public final int selector;
    public final g6 target;
    public final boolean flag;
    public final String text;

    public G6FlaggedTextRunner(g6 target, boolean flag, String text, int selector) {
        this.selector = selector;
        this.target = target;
        this.flag = flag;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0 -> g6.a(target, flag, text);
            default -> g6.b(target, flag, text);
        }
    }
}
