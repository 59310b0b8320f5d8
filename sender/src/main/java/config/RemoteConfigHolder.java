package config;

import app.fetch.FetchClient;

/**
 * The remote config MirrorApp builds at start; null when it could not be built, and readers then
 * take their flags as off.
 */
public final class RemoteConfigHolder {
    public static FetchClient configManager;
}
