package app.cast;

import androidx.activity.TargetTask;
import androidx.mediarouter.media.MediaRouter;

import app.tasks.DeviceManager;
import routing.DeviceUpdate;
import routing.RouteChange;

/** Hands each change of a Cast route (one matching the registry's selector) to the device hub. */
public final class CastRouteCallback extends MediaRouter.Callback {
    private static void post(MediaRouter.RouteInfo route, RouteChange change) {
        if (CastDeviceRegistry.routeSelector != null && route.matchesSelector(CastDeviceRegistry.routeSelector)) {
            DeviceManager.handler.post(new TargetTask(new DeviceUpdate(1, change, route), 23));
        }
    }

    @Override
    public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) {
        post(route, RouteChange.ADDED);
    }

    @Override
    public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo route) {
        post(route, RouteChange.REMOVED);
    }

    @Override
    public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo route) {
        post(route, RouteChange.CHANGED);
    }
}
