/*
 * Runs a static e9 call on target when executed; selectors 0 and 1 each pick a fixed call, and any
 * other value runs e9.OooOOoo.
 */
package app.dispatch;

import com.inmobi.media.e9;

public final class E9SimpleRunner implements Runnable {
    public final int selector;
    public final e9 target;

    public E9SimpleRunner(e9 target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0 -> e9.OooOOOO(target);
            case 1 -> e9.OooOOo(target);
            default -> e9.OooOOoo(target);
        }
    }
}
