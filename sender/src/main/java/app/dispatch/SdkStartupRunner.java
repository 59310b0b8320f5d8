package app.dispatch;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import app.cast.CastDeviceRegistry;

/**
 * Runs one no-argument task per selector; each depends on cast router state. (The merged ad SDK
 * internals' selectors 0 to 6 are left out: nothing in the app constructs them.)
 */
public final class SdkStartupRunner implements Runnable {
    public final int selector;

    public SdkStartupRunner(int selector) {
        this.selector = selector;
    }

    @Override
    public final void run() {
        switch (selector) {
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
