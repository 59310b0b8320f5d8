/*
 * Runs one of three static hd calls on the captured map, chosen by selector.
 */
package app.dispatch;

import com.inmobi.media.hd;

import java.util.HashMap;
import java.util.Map;

public final class HdMapRunner implements Runnable {
    public final int selector;
    public final HashMap map;

    public HdMapRunner(HashMap map, int selector) {
        this.selector = selector;
        this.map = map;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0 -> hd.b(map);
            // Selector 1 passes the map as a HashMap, so it binds to a different hd.a overload
            // than the default case.
            case 1 -> hd.a(map);
            // The cast selects the Map overload.
            default -> hd.a((Map) map);
        }
    }
}
