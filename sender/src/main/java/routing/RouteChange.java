package routing;

/** What happened to a media route: ordinal 1 removes the device, 0 and 2 add or update it. */
public enum RouteChange {
    ADDED, REMOVED, CHANGED
}
