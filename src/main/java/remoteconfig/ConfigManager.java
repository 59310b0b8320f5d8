package remoteconfig;

import android.content.Context;

import app.util.AppUtils;

import com.amazonaws.mobileconnectors.remoteconfiguration.exceptions.MalformedAppConfigIdException;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * {@link ConfigManager} connects to a single App Configuration. One {@link ConfigurationLoader} is
 * shared per App Configuration ID.
 */
public final class ConfigManager {
    /**
     * Shared by every ConfigManager in the process and keyed by App Configuration ID, so managers
     * with the same ID get the same loader.
     */
    public static final ConcurrentHashMap<String, ConfigurationLoader> instances;

    public final String appConfigId;
    public final Context context;
    public JSONObject defaultConfiguration = new JSONObject();

    static {
        instances = new ConcurrentHashMap<>();
    }

    /**
     * Builds a {@link ConfigManager}.
     */
    public ConfigManager(Context context) {
        // The ID is validated before any field is set, so a malformed ID fails construction with
        // MalformedAppConfigIdException instead of failing later in getLoader.
        try {
            AppUtils.parseArn("arn:aws:remote-config:us-west-2:000000000000:appConfig:APP_CONFIG_ID");
        } catch (IllegalArgumentException e) {
            throw new MalformedAppConfigIdException();
        }
        this.context = context;
        this.appConfigId = "arn:aws:remote-config:us-west-2:000000000000:appConfig:APP_CONFIG_ID";
    }

    public static Context getContext(ConfigManager manager) {
        return manager.context;
    }

    public static String getAppConfigId(ConfigManager manager) {
        return manager.appConfigId;
    }

    public static JSONObject getDefaultConfiguration(ConfigManager manager) {
        return manager.defaultConfiguration;
    }

    /**
     * Returns the {@link ConfigurationLoader} for this App Configuration ID, creating it on first use.
     *
     * @return A {@link ConfigurationLoader}
     * @throws IllegalStateException If the ID, the {@link Context} or the default configuration is
     *         missing.
     */
    public final ConfigurationLoader getLoader() {
        if (this.appConfigId == null) {
            throw new IllegalStateException("An App Configuration ID must be specified");
        }
        // Context and default configuration are checked only when no loader exists for the ID yet.
        // Once a loader is registered, a later manager's values are ignored.
        if (!ConfigManager.instances.containsKey(this.appConfigId)) {
            if (this.context == null) {
                throw new IllegalStateException("The Context may not be null");
            }
            if (this.defaultConfiguration == null) {
                throw new IllegalStateException("The default configuration may not be null");
            }
            // putIfAbsent keeps the first loader if two threads race here. The other loader is
            // dropped, and both threads return the registered one.
            ConfigManager.instances.putIfAbsent(this.appConfigId,
                    new ConfigurationLoader(this));
        }
        return ConfigManager.instances.get(this.appConfigId);
    }

    /**
     * Sets the default configuration.
     *
     * @param defaultConfiguration The default configuration
     */
    public final void setDefaultConfiguration(JSONObject defaultConfiguration) {
        // Null is accepted here, but getLoader then throws if no loader exists for the ID yet.
        this.defaultConfiguration = defaultConfiguration;
    }

}
