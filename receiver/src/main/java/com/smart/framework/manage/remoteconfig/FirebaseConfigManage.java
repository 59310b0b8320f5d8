/*
 * Wraps Firebase Remote Config, the com.google.firebase.remoteconfig classes, for app code: it
 * fetches values, exposes typed getters, and notifies listeners after fetches and real-time
 * updates. initFirebaseRemoteConfig must run first. It sets mFirebaseRemoteConfig, applies
 * settings, reads an optional JSON override asset, loads XML defaults, starts request() and
 * registers an update listener. If the asset json/local_firebase_cfg.json parses into a non-empty
 * map, every getter, contains and getAll answer from that map alone. Otherwise they read remote
 * values with a fallback. Fetch outcomes reach OnConfigFetchListener through onRequestComplete,
 * and update completions reach OnConfigUpdateListener.
 */
package com.smart.framework.manage.remoteconfig;

import A1.m_2;

import A2.e;

import G.a_2;

import a2.h_2;
import a2.k_2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.XmlRes;
import androidx.media3.exoplayer.source.o_2;

import com.google.firebase.concurrent.p_2;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.internal.c_2;
import com.smart.framework.utils.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import o3.d;
import o3.f;
import o3.i_2;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import p3.b;

public class FirebaseConfigManage {

    private static final String TAG = "FirebaseConfigManage";
    /**
     * Lazy singleton; getInstance has no locking.
     */
    private static FirebaseConfigManage instance;
    private d mFirebaseRemoteConfig;
    /**
     * Set only when the asset JSON parses. When non-empty, it overrides every remote lookup.
     */
    private Map<String, String> testLocalConfigs;

    /**
     * Lists are filled through contains checks, so the same listener is never added twice, and
     * they are emptied only by remoteAllListeners.
     */
    private List<OnConfigFetchListener> onConfigFetchListeners = new ArrayList<>();
    private List<OnConfigUpdateListener> onConfigUpdateListeners = new ArrayList<>();

    private FirebaseConfigManage() {
    }

    public static FirebaseConfigManage getInstance() {
        if (instance == null) {
            instance = new FirebaseConfigManage();
        }
        return instance;
    }

    /**
     * Called at the end of each request() chain. The success flag comes from task.n(), and only on
     * success is task.k() read as a Boolean. Listeners are notified on failure too, receiving
     * false.
     */
    private void onRequestComplete(h_2 task) {
        if (task.n()) {
            String tag = TAG;
            boolean updated = (Boolean) task.k();
            LogUtil.d(tag, "Config params updated: " + updated);
            LogUtil.d(tag, "Fetch and activate succeeded");
        } else {
            LogUtil.d(TAG, "Fetch failed");
        }
        // Logs through getAll, so with a local override the logged values are the override, not
        // what was fetched.
        Map<String, String> configs = FirebaseConfigManage.getInstance().getAll();
        for (String key : configs.keySet()) {
            LogUtil.d(TAG, "key= " + key + " , " + "value= " + configs.get(key));
        }
        // The loop is indexed over the live list, so a listener added during dispatch is called in
        // the same pass.
        for (int i = 0; i < onConfigFetchListeners.size(); i++) {
            onConfigFetchListeners.get(i).onFetch(task.n());
        }
    }

    /**
     * Each value goes through String.valueOf, so {"a":1,"b":true} becomes a="1", b="true", and
     * nested objects or arrays become their JSON text. Invalid JSON throws JSONException to the
     * caller.
     */
    private HashMap<String, String> parseJsonObjectToMap(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);
        HashMap<String, String> resultMap = new HashMap<>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = String.valueOf(jsonObject.get(key));
            resultMap.put(key, value);
        }
        return resultMap;
    }

    /**
     * A missing asset ends in a swallowed IOException with an empty builder, leaving
     * testLocalConfigs unchanged. A parse failure also leaves any earlier map in place.
     */
    private void tryToReadTestLocalConfigFromAsset(Context context) {
        String fileName = "json/local_firebase_cfg.json";
        Log.d("FirebaseConfig", "tryToReadTestLocalConfigFromAsset");
        StringBuilder builder = new StringBuilder();
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(context.getResources().getAssets().open(fileName)));
            String line = in.readLine();
            while (line != null) {
                // Line breaks are dropped, which JSON ignores as whitespace outside string
                // literals.
                builder.append(line);
                line = in.readLine();
            }
            in.close();
        } catch (IOException e) {
        }
        if (builder.length() > 0) {
            Log.d("ConfigManager", "read test firebase configs success: \n" + builder.toString());
            try {
                testLocalConfigs = parseJsonObjectToMap(builder.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Log.d("ConfigManager", "No test firebase configs");
        }
    }

    /**
     * An empty object {} counts as no override, so the remote values are used.
     */
    private boolean useLocalConfig() {
        return testLocalConfigs != null && !testLocalConfigs.isEmpty();
    }

    public void addConfigFetchListener(OnConfigFetchListener listener) {
        if (!onConfigFetchListeners.contains(listener)) {
            onConfigFetchListeners.add(listener);
        }
    }

    public boolean contains(String key) {
        // With an override, a key absent locally reports false even if the remote config has it.
        return useLocalConfig() ? testLocalConfigs.containsKey(key) : getAll().containsKey(key);
    }

    /**
     * The override branch returns the live map itself. The remote branch builds a fresh map of
     * each entry's a() text on every call, and the map is empty before init has set
     * mFirebaseRemoteConfig.
     */
    public Map<String, String> getAll() {
        if (useLocalConfig()) {
            return testLocalConfigs;
        } else {
            HashMap<String, String> map = new HashMap<>();
            if (this.mFirebaseRemoteConfig != null) {
                LogUtil.d("FirebaseConfig", "remoteConfigMap size : " + this.mFirebaseRemoteConfig.a().size());
                HashMap<String, f> remoteMap = this.mFirebaseRemoteConfig.a();
                for (String key : remoteMap.keySet()) {
                    map.put(key, remoteMap.get(key).a());
                }
            }
            return map;
        }
    }

    public boolean getBoolean(String configName) {
        // Boolean.parseBoolean is true only for "true" in any case, so a missing key gives false.
        if (useLocalConfig()) return Boolean.parseBoolean(testLocalConfigs.get(configName));
        d remoteConfig = this.mFirebaseRemoteConfig;
        if (remoteConfig != null) {
            // The value from handler.c is tried first, then handler.d. Each is checked against
            // truePattern, then falsePattern. Only a match from handler.c calls handler.b, and if
            // nothing matches, p3.d.f gets the key and type name, and false is returned.
            p3.d handler = remoteConfig.h;
            Pattern falsePattern = p3.d.f;
            Pattern truePattern = p3.d.e;
            b cache = handler.c;
            String value = p3.d.d(cache, configName);
            if (value != null) {
                if (truePattern.matcher(value).matches()) {
                    handler.b(configName, cache.c());
                    return true;
                }
                if (falsePattern.matcher(value).matches()) {
                    handler.b(configName, cache.c());
                    return false;
                }
            }
            // Reached when handler.c had no value or its value matched neither pattern.
            String fallbackValue = p3.d.d(handler.d, configName);
            if (fallbackValue != null) {
                if (truePattern.matcher(fallbackValue).matches()) {
                    return true;
                }
                if (falsePattern.matcher(fallbackValue).matches()) {
                    return false;
                }
            }
            p3.d.f(configName, "Boolean");
        }
        return false;
    }

    public double getDouble(String configName) {
        // A missing key makes parseDouble throw NullPointerException, and non-numeric text throws
        // NumberFormatException.
        if (useLocalConfig()) return Double.parseDouble(testLocalConfigs.get(configName));
        d remoteConfig = this.mFirebaseRemoteConfig;
        if (remoteConfig != null) {
            p3.d handler = remoteConfig.h;
            b cache = handler.c;
            com.google.firebase.remoteconfig.internal.b container = cache.c();
            Double fallbackValue = null;
            Double value;
            if (container != null) {
                // A JSONException here counts as no value, so the lookup moves on to handler.d.
                try {
                    value = container.b.getDouble(configName);
                } catch (JSONException e) {
                    value = null;
                }
            } else {
                value = null;
            }
            if (value != null) {
                // As in the other getters, only a value found through handler.c is passed to
                // handler.b.
                handler.b(configName, cache.c());
                return value;
            }
            com.google.firebase.remoteconfig.internal.b fallbackContainer = handler.d.c();
            if (fallbackContainer != null) {
                try {
                    fallbackValue = fallbackContainer.b.getDouble(configName);
                } catch (JSONException e) {
                }
            }
            if (fallbackValue != null) {
                return fallbackValue;
            }
            p3.d.f(configName, "Double");
        }
        // Returned when neither source has the key or mFirebaseRemoteConfig is still null.
        return 0.0d;
    }

    public long getLong(String configName) {
        // Long.parseLong rejects decimals such as "1.5" with NumberFormatException, and a missing
        // key throws NullPointerException.
        if (useLocalConfig()) return Long.parseLong(testLocalConfigs.get(configName));
        d remoteConfig = this.mFirebaseRemoteConfig;
        if (remoteConfig != null) {
            p3.d handler = remoteConfig.h;
            b cache = handler.c;
            com.google.firebase.remoteconfig.internal.b container = cache.c();
            Long fallbackValue = null;
            Long value;
            if (container != null) {
                try {
                    value = container.b.getLong(configName);
                } catch (JSONException e) {
                    value = null;
                }
            } else {
                value = null;
            }
            if (value != null) {
                handler.b(configName, cache.c());
                return value;
            }
            com.google.firebase.remoteconfig.internal.b fallbackContainer = handler.d.c();
            if (fallbackContainer != null) {
                try {
                    fallbackValue = fallbackContainer.b.getLong(configName);
                } catch (JSONException e) {
                }
            }
            if (fallbackValue != null) {
                return fallbackValue;
            }
            p3.d.f(configName, "Long");
        }
        // Zero is returned both when the key is absent and before init.
        return 0;
    }

    public String getString(String configName) {
        // An absent key yields null here, whereas the remote path returns "" when neither source
        // has it.
        if (useLocalConfig()) return testLocalConfigs.get(configName);
        d remoteConfig = this.mFirebaseRemoteConfig;
        if (remoteConfig != null) {
            p3.d handler = remoteConfig.h;
            b cache = handler.c;
            String value = p3.d.d(cache, configName);
            if (value != null) {
                handler.b(configName, cache.c());
                return value;
            }
            String fallbackValue = p3.d.d(handler.d, configName);
            if (fallbackValue != null) {
                return fallbackValue;
            }
            p3.d.f(configName, "String");
        }
        return "";
    }

    @SuppressLint("ResourceType")
    public FirebaseConfigManage initFirebaseRemoteConfig(Context context, @XmlRes int defaultsXMLResourceId) {

        e defaultInstance = e.b();
        defaultInstance.a();
        this.mFirebaseRemoteConfig = ((i_2) defaultInstance.d.a(i_2.class)).b();
        o3.e.a_2 settingsBuilder = new o3.e.a_2();
        int[] ignored = c_2.j;
        // minimum fetch interval of 0 seconds
        settingsBuilder.a = 0L;
        k_2.c(new androidx.media3.datasource.f(2, this.mFirebaseRemoteConfig, new o3.e(settingsBuilder)), this.mFirebaseRemoteConfig.c);

        // Read on each init call, after the remote config is set up. A successful parse replaces
        // any earlier override.
        tryToReadTestLocalConfigFromAsset(context);

        // Pass 0 to skip defaults; only positive resource ids are loaded.
        if (defaultsXMLResourceId > 0) {
            // load the in-app defaults from the XML resource
            d remoteConfig = this.mFirebaseRemoteConfig;
            // The XML is read through the context held by remoteConfig, not the context argument.
            Context remoteConfigContext = remoteConfig.a;
            HashMap<String, String> defaultsMap = new HashMap<>();
            try {
                Resources resources = remoteConfigContext.getResources();
                if (resources == null) {
                    Log.e("FirebaseRemoteConfig",
                            "Could not find the resources of the current context while trying to set defaults from an XML.");
                } else {
                    XmlPullParser xml = resources.getXml(defaultsXMLResourceId);
                    int eventType = xml.getEventType();
                    String currentTag = null;
                    String key = null;
                    String value = null;
                    // Expects <entry><key>k</key><value>v</value></entry>. Text is recorded under
                    // key or value, and at each </entry> the pair is stored if both were seen,
                    // then both are reset so a half entry cannot leak into the next. Every end tag
                    // clears currentTag, and for duplicate keys the later entry wins.
                    for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                        if (eventType == XmlPullParser.START_TAG) {
                            currentTag = xml.getName();
                        } else if (eventType == XmlPullParser.END_TAG) {
                            if (xml.getName().equals("entry")) {
                                if (key != null && value != null) {
                                    defaultsMap.put(key, value);
                                } else {
                                    Log.w("FirebaseRemoteConfig",
                                            "An entry in the defaults XML has an invalid key and/or value tag.");
                                }
                                key = null;
                                value = null;
                            }
                            currentTag = null;
                        } else if (eventType == XmlPullParser.TEXT && currentTag != null) {
                            switch (currentTag) {
                                case "key":
                                    key = xml.getText();
                                    break;
                                case "value":
                                    value = xml.getText();
                                    break;
                                default:
                                    Log.w("FirebaseRemoteConfig",
                                            "Encountered an unexpected tag while parsing the defaults XML.");
                                    break;
                            }
                        }
                    }
                }
            } catch (XmlPullParserException | IOException e) {
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
            }
            try {
                // Runs even for an empty map, for example when the resources were missing, so the
                // handler always receives a container built from defaultsMap.
                com.google.firebase.remoteconfig.internal.b.a_2 containerBuilder = com.google.firebase.remoteconfig.internal.b.c();
                containerBuilder.a = new JSONObject(defaultsMap);
                com.google.firebase.remoteconfig.internal.b container = containerBuilder.a();
                remoteConfig.f.e(container).o(p_2.INSTANCE, new a_2(20));
            } catch (JSONException e) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
                k_2.e(null);
            }
        }
        // request() dereferences mFirebaseRemoteConfig, so it must only run after the assignment
        // above. Calling it before init fails.
        request();
        // Errors are ignored. onUpdate logs the changed keys, waits for both config.d_3.b() and
        // config.e.b(), and continues with o_2 on config.c. Update listeners are then called from
        // the completion callback, which does not inspect whether the task succeeded.
        o3.c_2 updateListener = new o3.c_2() {
            @Override
            public void onError(@NonNull FirebaseRemoteConfigException error) {

            }

            @Override
            public void onUpdate(o3.b configUpdate) {
                LogUtil.d("FirebaseConfigManager", "Updated keys: " + configUpdate.a());
                for (String key : configUpdate.a()) {
                    LogUtil.d("FirebaseConfigManager", "key: " + key + ", value: " + FirebaseConfigManage.this.mFirebaseRemoteConfig.h.e(key).a());
                }
                d config = FirebaseConfigManage.this.mFirebaseRemoteConfig;
                h_2<com.google.firebase.remoteconfig.internal.b> firstTask = config.d_3.b();
                h_2<com.google.firebase.remoteconfig.internal.b> secondTask = config.e.b();
                k_2.g(firstTask, secondTask).i(config.c, new o_2(config, firstTask, secondTask)).b(new a2.d() {
                    @Override
                    public void onComplete(@NonNull h_2 task) {
                        LogUtil.d("FirebaseConfigManager", "Updated  onComplete");
                        for (int i = 0; i < onConfigUpdateListeners.size(); i++) {
                            onConfigUpdateListeners.get(i).onUpdate();
                        }
                    }
                });
            }
        };
        // Adding and then calling listenerRegistry.a() inside one synchronized block keeps both
        // steps under the registry's lock.
        p3.e listenerRegistry = this.mFirebaseRemoteConfig.k;
        synchronized (listenerRegistry) {
            listenerRegistry.a.add(updateListener);
            listenerRegistry.a();
        }
        // Returns the static instance, which is this whenever the object came from getInstance.
        return instance;
    }

    /**
     * Only the app-level lists are cleared. The update listener registered above stays in place
     * but then notifies nobody.
     */
    public void remoteAllListeners() {
        onConfigFetchListeners.clear();
        onConfigUpdateListeners.clear();
    }

    /**
     * Each call starts its own chain and ends in exactly one onRequestComplete, so fetch listeners
     * get one callback per call. The interval is read from minimum_fetch_interval_in_seconds,
     * defaulting to c_2.i.
     */
    public void request() {
        LogUtil.d(TAG, "request");
        d remoteConfig = this.mFirebaseRemoteConfig;
        c_2 fetchHandler = remoteConfig.g;
        long minimumFetchInterval = fetchHandler.g.a.getLong("minimum_fetch_interval_in_seconds", c_2.i);
        // The header map is copied before adding the fetch-type header, so fetchHandler.h itself
        // stays unchanged.
        HashMap headers = new HashMap(fetchHandler.h);
        headers.put("X-Firebase-RC-Fetch-Type", "BASE/1");
        h_2 fetchTask = fetchHandler.e_3.b().i(fetchHandler.c, new m_2(fetchHandler, minimumFetchInterval, headers));
        A2.h_2 continuation = new A2.h_2(23);
        fetchTask.o(p_2.INSTANCE, continuation)
                .o(remoteConfig.c, new I2.b(remoteConfig))
                .b(task -> onRequestComplete(task));
    }

    /**
     * Appends rather than replaces, so every registered update listener is called.
     */
    public void setOnConfigUpdateListener(OnConfigUpdateListener listener) {
        if (!onConfigUpdateListeners.contains(listener)) {
            onConfigUpdateListeners.add(listener);
        }
    }

    public interface OnConfigFetchListener {
        /**
         * result is the n() flag of the finished request chain, true only on success.
         */
        void onFetch(boolean result);
    }

    public interface OnConfigUpdateListener {
        void onUpdate();
    }
}
