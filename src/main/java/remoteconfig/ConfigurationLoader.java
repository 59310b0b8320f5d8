/*
 * Builds the loader for one App Configuration ID from a ConfigManager. It reads the manager's
 * context, ID and default configuration, checks that the ID parses, and then creates a listener on
 * the application context, a store for the ID and a client future. When a default configuration is
 * given, it is saved to the store unless the store already holds an entry whose source differs
 * from the one used for defaults. ConfigManager.getLoader keeps one such loader per ID in its
 * shared map.
 */
package remoteconfig;

import android.content.Context;
import android.util.Log;

import app.check.Checks;
import app.future.SettableFuture;
import app.util.AppUtils;

import com.amazonaws.mobileconnectors.remoteconfiguration.exceptions.MalformedAppConfigIdException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

import org.json.JSONObject;

import remoteconfig.storage.StoredConfiguration;
import remoteconfig.support.AppContextListener;
import remoteconfig.support.ConfigurationStore;
import remoteconfig.support.LoaderHelper;

public final class ConfigurationLoader {
    public static final int DEFAULT_STATE = 0;
    public final SettableFuture client;
    public int listenerHash;
    public final AppContextListener listener;
    public final ConfigurationStore store;
    public final String appConfigId;
    public final LoaderHelper helper;

    /**
     * Creates the loader for the App Configuration of the given {@link ConfigManager}. The default
     * configuration is stored unless a stored configuration of another source already exists.
     *
     * @param client The {@link ConfigManager} supplying context, ID and default configuration
     */
    public ConfigurationLoader(final ConfigManager client) {
        Context context = ConfigManager.getContext(client);
        String appConfigId = ConfigManager.getAppConfigId(client);
        JSONObject defaultConfiguration =  ConfigManager.getDefaultConfiguration(client);
        // Only this application context, not the passed one, goes to the listener and the client
        // below.
        final Context appContext = context.getApplicationContext();
        final ConfigurationStore configurationStore = ConfigurationStore.getInstance(context, appConfigId);
        // Starts at DEFAULT_STATE (0) and is overwritten with the listener's hash once the
        // listener exists.
        this.listenerHash = ConfigurationLoader.DEFAULT_STATE;
        helper = new LoaderHelper();
        Checks.notNull(appContext, "appContext cannot be null");
        try {
            // An unparseable ID fails with MalformedAppConfigIdException, as in ConfigManager's
            // constructor.
            AppUtils.parseArn(appConfigId);
        } catch (IllegalArgumentException e) {
            throw new MalformedAppConfigIdException();
        }
        final URL endpoint;
        try {
            endpoint = new URL("https://arcus-uswest.amazon.com");
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Invalid endpoint", e);
        }
        this.appConfigId = appConfigId;
        this.listener = new AppContextListener(appContext);
        this.listenerHash = this.listener.hashCode();
        this.store = configurationStore;
        this.client = new SettableFuture(13, appContext, endpoint, false);
        // A null default configuration skips both the store lookup and the save.
        if (defaultConfiguration != null) {
            final StoredConfiguration existing = this.store.load(this.appConfigId);
            // Example: no stored entry, or one with source 1, leads to saving the defaults. An
            // entry with source 2 is kept as it is.
            if (existing != null && existing.getSource() != 1) {
                Log.d("OooO0Oo", "Skipping default configuration saving");
            } else {
                Log.d("OooO0Oo", "Saving default configuration");
                this.store
                        .save(new StoredConfiguration(new SettableFuture(
                                defaultConfiguration.toString(), new Date()), this.appConfigId, 1, null,
                                false));
            }
        }
    }
}
