package app.dispatch;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.inmobi.media.o2;
import com.inmobi.media.o3;
import com.inmobi.media.we;
import com.inmobi.sdk.InMobiSdk;

import app.cast.CastDeviceRegistry;

/**
 * Runs one no-argument task per selector. Selectors 0 to 6 make unconditional static calls, and
 * the rest depend on cast router state.
 */
public final class SdkStartupRunner implements Runnable {
    public final int selector;

    public SdkStartupRunner(int selector) {
        this.selector = selector;
    }

    @Override
    public final void run() {
        switch (selector) {
        case 0:
            o2.a();
            return;
        case 1:
            o3.I();
            return;
        case 2:
            o3.K();
            return;
        case 3:
            o3.G();
            return;
        case 4:
            o3.E();
            return;
        case 5:
            we.b();
            return;
        case 6:
            InMobiSdk.b();
            return;
        case 7:
            // The router is checked again before the second call.
            if (CastDeviceRegistry.mediaRouter != null) {
                CastDeviceRegistry.mediaRouter.unselect(2);
            }
            if (CastDeviceRegistry.mediaRouter != null) {
                CastDeviceRegistry.mediaRouter.unselect(3);
            }
            return;
        case 8: {
            // Read once into a local so that the null check and the call use the same router.
            MediaRouter router = CastDeviceRegistry.mediaRouter;
            if (router != null) {
                router.removeCallback(CastDeviceRegistry.routerCallback);
            }
            return;
        }
        default: {
            // Needs both a route selector and a router. If either is null, nothing happens.
            MediaRouteSelector routeSelector = CastDeviceRegistry.routeSelector;
            if (routeSelector != null) {
                MediaRouter router = CastDeviceRegistry.mediaRouter;
                if (router != null) {
                    router.addCallback(routeSelector, CastDeviceRegistry.routerCallback, 1);
                }
            }
            return;
        }
        }
    }
}
