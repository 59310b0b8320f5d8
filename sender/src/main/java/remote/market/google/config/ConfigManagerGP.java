/*
 * Wraps Firebase Remote Config as a FetchClient. The constructor can first load in-app defaults
 * from an XML resource, then starts a fetch whose completed task is passed to every registered
 * listener. The typed readers look each key up in configContainerStore first and in
 * configValueResolver.d second. When neither source holds a usable value, they fall back to a type
 * default. All reads go through the remoteConfig instance obtained in the constructor.
 */
package remote.market.google.config;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import a2.h_2;
import a2.k_2;

import com.google.firebase.concurrent.p_2;
import com.google.firebase.remoteconfig.internal.c_2;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

import A1.m_2;
import A2.e;

import o3.d;
import o3.f;
import o3.i_2;

import p3.b;

import kotlin.jvm.internal.Intrinsics;

import app.fetch.FetchClient;
import app.fetch.OnFetchResultListener;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ConfigManagerGP extends FetchClient {
    private d remoteConfig;

    /**
     * i is the resource id of the defaults XML; zero or a negative value skips loading defaults
     * and only starts the fetch.
     */
    public ConfigManagerGP(int i) {
        e appRegistration = e.b();
        appRegistration.a();
        d create = ((i_2) appRegistration.d.a(i_2.class)).b();
        Intrinsics.checkNotNullExpressionValue(create, "getInstance()");
        this.remoteConfig = create;
        p_2 directExecutor = p_2.INSTANCE;
        if (i > 0) {
            d remoteConfigClient = this.remoteConfig;
            HashMap hashMap = new HashMap();
            Context context = remoteConfigClient.a;
            // Reads <entry><key/><value/></entry> pairs from the defaults XML resource
            try {
                Resources resources = context.getResources();
                if (resources != null) {
                    XmlPullParser xml = resources.getXml(i);
                    String tagName = null;
                    String entryKey = null;
                    String entryValue = null;
                    // Event codes follow XmlPullParser: 1 is END_DOCUMENT and ends the loop, 2 is
                    // START_TAG and records the current tag, 3 is END_TAG and closes it, and 4 is
                    // TEXT and carries the tag content.
                    for (int eventType = xml.getEventType(); eventType != 1; eventType = xml.next()) {
                        if (eventType == 2) {
                            tagName = xml.getName();
                        } else if (eventType == 3) {
                            // On </entry> the pair is kept only when both key and value text were
                            // seen; an entry with <key>a</key> but no <value> is logged and
                            // dropped. A repeated key overwrites the earlier value in hashMap.
                            if (xml.getName().equals("entry")) {
                                if (entryKey != null && entryValue != null) {
                                    hashMap.put(entryKey, entryValue);
                                } else {
                                    Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                                }
                                // Resetting both values stops a partial pair from carrying over
                                // into the next entry.
                                entryKey = null;
                                entryValue = null;
                            }
                            // Clearing tagName after every end tag keeps text that sits between
                            // tags from being read as a key or value.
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
                com.google.firebase.remoteconfig.internal.b.a_2 builder = com.google.firebase.remoteconfig.internal.b.c();
                // The collected pairs become the JSON payload of the defaults container passed to
                // remoteConfig.f.
                builder.a = new JSONObject(hashMap);
                com.google.firebase.remoteconfig.internal.b defaultsContainer = builder.a();
                remoteConfig.f.e(defaultsContainer).o(directExecutor, new A2.h_2(20));
            } catch (JSONException e2) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e2);
                k_2.e(null);
            }
        }
        // Fetches with the stored minimum interval, then activates the fetched config
        d remoteConfigClient2 = this.remoteConfig;
        c_2 internals = remoteConfigClient2.g;
        c_2.Metadata settings = internals.g;
        // Uses the stored minimum fetch interval in seconds, or c_2.i when none has been stored.
        long minimumFetchInterval = settings.a.getLong("minimum_fetch_interval_in_seconds", c_2.i);
        // Copying internals.h means the fetch-type header is added to this request's headers only,
        // not to the shared map.
        HashMap headers = new HashMap(internals.h);
        headers.put("X-Firebase-RC-Fetch-Type", "BASE/1");
        h_2 fetchedTask = internals.e_3.b();
        m_2 fetchContinuation = new m_2(internals, minimumFetchInterval, headers);
        h_2 fetchTask = fetchedTask.i(internals.c, fetchContinuation).o(directExecutor, new A2.h_2(21));
        // The lambda hands the final task to onFetchComplete so the listeners learn the outcome.
        fetchTask.o(remoteConfigClient2.c, new I2.b(remoteConfigClient2)).b(task -> onFetchComplete(this, task));
    }

    /**
     * Static entry point used by the completion lambda; it only forwards to notifyFetchResult.
     */
    public static void onFetchComplete(ConfigManagerGP manager, h_2 task) {
        notifyFetchResult(manager, task);
    }

    private static final void notifyFetchResult(ConfigManagerGP manager, h_2 task) {
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullParameter(task, "it");
        // Every listener returned by getListeners receives the same task.n() result, in iteration
        // order.
        Iterator<OnFetchResultListener> iterator = manager.getListeners().iterator();
        while (iterator.hasNext()) {
            iterator.next().onFetchResult(task.n());
        }
    }

    /**
     * Takes the union of keys from configContainerStore and configValueResolver.d, so a key
     * present in both is resolved only once. For each key the first store wins. For example, if
     * "x" holds "1" in the first store and "2" in the second, the result maps "x" to "1". A key
     * found in neither store is logged through p3.d.f and wrapped with an empty string.
     */
    public Map<String, String> getAll() {
        HashMap hashMap = new HashMap();
        p3.d configValueResolver = this.remoteConfig.h;
        HashSet hashSet = new HashSet();
        b configContainerStore = configValueResolver.c;
        hashSet.addAll(p3.d.c(configContainerStore));
        b configContainerStore2 = configValueResolver.d;
        hashSet.addAll(p3.d.c(configContainerStore2));
        HashMap hashMap2 = new HashMap();
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            String readString = p3.d.d(configContainerStore, str);
            if (readString != null) {
                // Only hits in the first store are passed to configValueResolver.b, together with
                // that store's container.
                configValueResolver.b(str, configContainerStore.c());
                hashMap2.put(str, new f(readString, 2));
            } else {
                String readString2 = p3.d.d(configContainerStore2, str);
                if (readString2 != null) {
                    hashMap2.put(str, new f(readString2, 1));
                } else {
                    p3.d.f(str, "FirebaseRemoteConfigValue");
                    hashMap2.put(str, new f("", 0));
                }
            }
        }
        // Copies each key with its wrapped value's a() result into the plain map that is returned.
        for (Object object : hashMap2.entrySet()) {
            Map.Entry entry = (Map.Entry) object;
            String str2 = (String) entry.getKey();
            f remoteConfigValue = (f) entry.getValue();
            Intrinsics.checkNotNullExpressionValue(str2, "key");
            hashMap.put(str2, remoteConfigValue.a());
        }
        return hashMap;
    }

    /**
     * A value matching pattern2 gives true, and one matching pattern gives false. A first-store
     * value matching neither falls through to configValueResolver.d. When no source yields a
     * match, the key is logged and false is returned.
     */
    @Override // app.fetch.FetchClient
    public boolean getBoolean(String str) {
        Intrinsics.checkNotNullParameter(str, "key");
        p3.d configValueResolver = this.remoteConfig.h;
        b configContainerStore = configValueResolver.c;
        String readString = p3.d.d(configContainerStore, str);
        Pattern pattern = p3.d.f;
        Pattern pattern2 = p3.d.e;
        if (readString != null) {
            if (pattern2.matcher(readString).matches()) {
                configValueResolver.b(str, configContainerStore.c());
                return true;
            }
            if (pattern.matcher(readString).matches()) {
                configValueResolver.b(str, configContainerStore.c());
                return false;
            }
        }
        String readString2 = p3.d.d(configValueResolver.d, str);
        if (readString2 != null) {
            if (pattern2.matcher(readString2).matches()) {
                return true;
            }
            if (pattern.matcher(readString2).matches()) {
                return false;
            }
        }
        p3.d.f(str, "Boolean");
        return false;
    }

    /**
     * Reads the key as a JSON long from the first container, then from the second. A missing key
     * or a value getLong cannot convert throws JSONException, which is swallowed so the lookup
     * moves on. With no number in either container, the key is logged and 0 is returned.
     */
    @Override // app.fetch.FetchClient
    public long getLong(String str) {
        Intrinsics.checkNotNullParameter(str, "key");
        p3.d configValueResolver = this.remoteConfig.h;
        b configContainerStore = configValueResolver.c;
        com.google.firebase.remoteconfig.internal.b readContainer = configContainerStore.c();
        Long l = null;
        Long l2 = null;
        // A null container means this source has nothing to offer and is skipped.
        if (readContainer != null) {
            try {
                l2 = Long.valueOf(readContainer.b.getLong(str));
            } catch (JSONException unused) {
            }
        }
        if (l2 != null) {
            // As in the other readers, only a first-store hit is reported to
            // configValueResolver.b.
            configValueResolver.b(str, configContainerStore.c());
            return l2.longValue();
        }
        com.google.firebase.remoteconfig.internal.b readContainer2 = configValueResolver.d.c();
        if (readContainer2 != null) {
            try {
                l = Long.valueOf(readContainer2.b.getLong(str));
            } catch (JSONException unused2) {
            }
        }
        if (l != null) {
            return l.longValue();
        }
        p3.d.f(str, "Long");
        return 0L;
    }

    /**
     * Falls back from the first store to configValueResolver.d and then to an empty string,
     * logging the key when both miss.
     */
    @Override // app.fetch.FetchClient
    public String getString(String str) {
        Intrinsics.checkNotNullParameter(str, "key");
        p3.d configValueResolver = this.remoteConfig.h;
        b configContainerStore = configValueResolver.c;
        String readString = p3.d.d(configContainerStore, str);
        if (readString != null) {
            configValueResolver.b(str, configContainerStore.c());
        } else {
            String readString2 = p3.d.d(configValueResolver.d, str);
            if (readString2 == null) {
                p3.d.f(str, "String");
                readString2 = "";
            }
            readString = readString2;
        }
        // Strips every Unicode \p{C} character, covering control, format, private-use, surrogate
        // and unassigned code points. For example, "a\tb" comes back as "ab", and an empty
        // fallback stays empty.
        return Pattern.compile("\\p{C}").matcher(readString).replaceAll("");
    }
}
