/*
 * Hands a byte code to one of two static calls; selector 0 casts value to gd and any other
 * selector casts it to l0, so value must match the selector.
 */
package app.dispatch;

import com.inmobi.media.gd;
import com.inmobi.media.l0;
import com.inmobi.media.l0$c;

public final class GdByteRunner implements Runnable {
    public final int selector;
    public final Object value;
    public final byte code;

    public GdByteRunner(Object value, byte code, int selector) {
        this.selector = selector;
        this.value = value;
        this.code = code;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0 -> gd.a((gd) value, code);
            default -> l0$c.a((l0) value, code);
        }
    }
}
