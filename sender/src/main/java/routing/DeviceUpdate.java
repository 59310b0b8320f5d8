package routing;

/**
 * A device change to apply on the device thread. type is an int enum (ordinal + 1): 1 a route
 * change (state RouteChange, payload the MediaRouter.RouteInfo), 2 a connection status (payload the
 * device id), 3 a connect error (payload the device id).
 */
public final class DeviceUpdate {
    public final int type;
    public final Object state;
    public final Object payload;

    public DeviceUpdate(int type, Object state, Object payload) {
        this.type = type;
        this.state = state;
        this.payload = payload;
    }
}
