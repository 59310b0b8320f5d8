package remote.market.google.config;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import androidx.mediarouter.media.Ooooo0o_2;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

import executor.DirectExecutor;

import tasks.IndexedContinuation;

import fetchtask.FetchContinuation;

import app.support.AppRegistration;

import config.ConfigContainer;
import config.ConfigContainerBuilder;
import config.ConfigContainerStore;
import config.ConfigInternals;
import config.ConfigValueResolver;
import config.FetchSettings;
import config.RemoteConfigValue;

import config.remote.ConfigActivator;
import config.remote.RemoteConfigClient;
import config.remote.RemoteConfigFactory;

import log.Preconditions;

import app.fetch.FetchClient;
import app.fetch.OnFetchResultListener;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Applies optional XML defaults, then starts one fetch-and-activate at construction. Values
 * resolve from the active store first, then from defaults.
 */
public final class ConfigManagerGP extends FetchClient {
    private RemoteConfigClient remoteConfig;

    /**
     * i is an XML resource id for defaults, and zero or negative skips them. The fetch runs either
     * way.
     */
    public ConfigManagerGP(int i) {
        AppRegistration appRegistration = AppRegistration.getInstance();
        appRegistration.initialize();
        RemoteConfigClient create = ((RemoteConfigFactory) appRegistration.container.get(RemoteConfigFactory.class)).create();
        Preconditions.checkNotNullExpressionValue(create, "getInstance()");
        this.remoteConfig = create;
        DirectExecutor directExecutor = DirectExecutor.INSTANCE;
        if (i > 0) {
            RemoteConfigClient remoteConfigClient = this.remoteConfig;
            HashMap hashMap = new HashMap();
            Context context = remoteConfigClient.context;
            // Reads <entry><key/><value/></entry> pairs from the defaults XML resource
            try {
                Resources resources = context.getResources();
                if (resources != null) {
                    XmlPullParser xml = resources.getXml(i);
                    String tagName = null;
                    String entryKey = null;
                    String entryValue = null;
                    // Event codes are XmlPullParser constants: 1 END_DOCUMENT, 2 START_TAG, 3
                    // END_TAG and 4 TEXT.
                    for (int eventType = xml.getEventType(); eventType != 1; eventType = xml.next()) {
                        if (eventType == 2) {
                            tagName = xml.getName();
                        } else if (eventType == 3) {
                            if (xml.getName().equals("entry")) {
                                // An entry missing its key or value is skipped with a warning. A
                                // later entry with the same key replaces the earlier one in the
                                // map.
                                if (entryKey != null && entryValue != null) {
                                    hashMap.put(entryKey, entryValue);
                                } else {
                                    Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                                }
                                // Reset so a key from one entry is never paired with a value from
                                // the next.
                                entryKey = null;
                                entryValue = null;
                            }
                            // Cleared on every end tag, so whitespace text between tags isn't read
                            // as a key or value.
                            tagName = null;
                        } else if (eventType == 4 && tagName != null) {
                            if (tagName.equals("key")) {
                                entryKey = xml.getText();
                            } else if (tagName.equals("value")) {
                                entryValue = xml.getText();
                            } else {
                                Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                            }
                        }
                    }
                } else {
                    Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
                }
            } catch (IOException | XmlPullParserException e) {
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
            }
            try {
                ConfigContainerBuilder builder = ConfigContainer.newBuilder();
                // Every default is stored as a string, so typed getters must parse it.
                builder.configs = new JSONObject(hashMap);
                ConfigContainer defaultsContainer = new ConfigContainer(builder.configs, builder.fetchTime, builder.experiments, builder.personalization, builder.templateVersion);
                remoteConfig.defaults.setDefaults(defaultsContainer).onSuccessTask(directExecutor, new IndexedContinuation(20));
            } catch (JSONException e2) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e2);
                Tasks.forResult(null);
            }
        }
        // Fetches with the stored minimum interval, then activates the fetched config
        RemoteConfigClient remoteConfigClient2 = this.remoteConfig;
        ConfigInternals internals = remoteConfigClient2.internals;
        FetchSettings settings = internals.settings;
        // Falls back to the built-in interval when none is stored.
        long minimumFetchInterval = settings.json.getLong("minimum_fetch_interval_in_seconds", ConfigInternals.DEFAULT_FETCH_INTERVAL);
        // Copied, so the fetch-type header stays out of the shared custom headers.
        HashMap headers = new HashMap(internals.customHeaders);
        headers.put("X-Firebase-RC-Fetch-Type", "BASE/1");
        Task fetchedTask = internals.fetchedStore.get();
        FetchContinuation fetchContinuation = new FetchContinuation(internals, minimumFetchInterval, headers);
        Task fetchTask = fetchedTask.continueWithTask(internals.executor, fetchContinuation).onSuccessTask(directExecutor, new IndexedContinuation(21));
        // Activation runs only if the fetch succeeded. A failed fetch skips it and leaves the
        // chain failed.
        fetchTask.onSuccessTask(remoteConfigClient2.executor, new ConfigActivator(remoteConfigClient2)).addOnCompleteListener(new Ooooo0o_2(this, 5));
    }

    public static void onFetchComplete(ConfigManagerGP manager, Task task) {
        notifyFetchResult(manager, task);
    }

    /**
     * Each registered listener gets the task's success flag, in iteration order.
     */
    private static final void notifyFetchResult(ConfigManagerGP manager, Task task) {
        Preconditions.checkNotNullParameter(manager, "this$0");
        Preconditions.checkNotNullParameter(task, "it");
        Iterator<OnFetchResultListener> iterator = manager.getListeners().iterator();
        while (iterator.hasNext()) {
            iterator.next().onFetchResult(task.isSuccessful());
        }
    }

    /**
     * Keys from both stores are gathered into a set, so each appears once. For each key the active
     * value wins, then the default. A key readable in neither maps to an empty string.
     */
    public Map<String, String> getAll() {
        HashMap hashMap = new HashMap();
        ConfigValueResolver configValueResolver = this.remoteConfig.resolver;
        HashSet hashSet = new HashSet();
        ConfigContainerStore configContainerStore = configValueResolver.activeStore;
        hashSet.addAll(ConfigValueResolver.readKeys(configContainerStore));
        ConfigContainerStore configContainerStore2 = configValueResolver.defaultStore;
        hashSet.addAll(ConfigValueResolver.readKeys(configContainerStore2));
        HashMap hashMap2 = new HashMap();
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            String readString = ConfigValueResolver.readString(configContainerStore, str);
            if (readString != null) {
                // Only values read from the active store are cached. Default hits are not.
                configValueResolver.cache(str, ConfigValueResolver.readContainer(configContainerStore));
                hashMap2.put(str, new RemoteConfigValue(readString, 2));
            } else {
                String readString2 = ConfigValueResolver.readString(configContainerStore2, str);
                if (readString2 != null) {
                    hashMap2.put(str, new RemoteConfigValue(readString2, 1));
                } else {
                    ConfigValueResolver.logTypeError(str, "FirebaseRemoteConfigValue");
                    hashMap2.put(str, new RemoteConfigValue("", 0));
                }
            }
        }
        // Converts the resolved values to plain strings for the returned map.
        for (Object object : hashMap2.entrySet()) {
            Map.Entry entry = (Map.Entry) object;
            String str2 = (String) entry.getKey();
            RemoteConfigValue remoteConfigValue = (RemoteConfigValue) entry.getValue();
            Preconditions.checkNotNullExpressionValue(str2, "key");
            hashMap.put(str2, remoteConfigValue.asString());
        }
        return hashMap;
    }

    @Override // app.fetch.FetchClient
    public boolean getBoolean(String str) {
        Preconditions.checkNotNullParameter(str, "key");
        ConfigValueResolver configValueResolver = this.remoteConfig.resolver;
        ConfigContainerStore configContainerStore = configValueResolver.activeStore;
        String readString = ConfigValueResolver.readString(configContainerStore, str);
        // A value counts only if it matches the true or false pattern. Anything else falls through
        // to the default store, then to false.
        Pattern pattern = ConfigValueResolver.FALSE_PATTERN;
        Pattern pattern2 = ConfigValueResolver.TRUE_PATTERN;
        if (readString != null) {
            if (pattern2.matcher(readString).matches()) {
                configValueResolver.cache(str, ConfigValueResolver.readContainer(configContainerStore));
                return true;
            }
            if (pattern.matcher(readString).matches()) {
                configValueResolver.cache(str, ConfigValueResolver.readContainer(configContainerStore));
                return false;
            }
        }
        // Default-store hits are returned without caching.
        String readString2 = ConfigValueResolver.readString(configValueResolver.defaultStore, str);
        if (readString2 != null) {
            if (pattern2.matcher(readString2).matches()) {
                return true;
            }
            if (pattern.matcher(readString2).matches()) {
                return false;
            }
        }
        ConfigValueResolver.logTypeError(str, "Boolean");
        // False is also returned for unparsable values, so it can't signal absence.
        return false;
    }

    @Override // app.fetch.FetchClient
    public long getLong(String str) {
        Preconditions.checkNotNullParameter(str, "key");
        ConfigValueResolver configValueResolver = this.remoteConfig.resolver;
        ConfigContainerStore configContainerStore = configValueResolver.activeStore;
        // JSONObject.getLong also reads numeric strings, so "12" gives 12. A value it can't read
        // is treated as missing.
        ConfigContainer readContainer = ConfigValueResolver.readContainer(configContainerStore);
        Long l = null;
        Long l2 = null;
        if (readContainer != null) {
            try {
                l2 = Long.valueOf(readContainer.values.getLong(str));
            } catch (JSONException unused) {
            }
        }
        if (l2 != null) {
            configValueResolver.cache(str, ConfigValueResolver.readContainer(configContainerStore));
            return l2.longValue();
        }
        // An unreadable active value falls back to the default store.
        ConfigContainer readContainer2 = ConfigValueResolver.readContainer(configValueResolver.defaultStore);
        if (readContainer2 != null) {
            try {
                l = Long.valueOf(readContainer2.values.getLong(str));
            } catch (JSONException unused2) {
            }
        }
        if (l != null) {
            return l.longValue();
        }
        ConfigValueResolver.logTypeError(str, "Long");
        // Zero is also returned for non-numeric values, so it can't signal absence.
        return 0L;
    }

    @Override // app.fetch.FetchClient
    public String getString(String str) {
        Preconditions.checkNotNullParameter(str, "key");
        ConfigValueResolver configValueResolver = this.remoteConfig.resolver;
        ConfigContainerStore configContainerStore = configValueResolver.activeStore;
        String readString = ConfigValueResolver.readString(configContainerStore, str);
        if (readString != null) {
            configValueResolver.cache(str, ConfigValueResolver.readContainer(configContainerStore));
        } else {
            String readString2 = ConfigValueResolver.readString(configValueResolver.defaultStore, str);
            if (readString2 == null) {
                ConfigValueResolver.logTypeError(str, "String");
                // A key missing everywhere yields an empty string, never null.
                readString2 = "";
            }
            readString = readString2;
        }
        // Strips Unicode category C characters (control, format, private-use, unassigned). For
        // example, "on\n" is returned as "on". This applies to default values too.
        return Pattern.compile("\\p{C}").matcher(readString).replaceAll("");
    }
}
