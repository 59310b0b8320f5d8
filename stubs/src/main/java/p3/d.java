// Stand-in for a Firebase Remote Config internal, as the receiver's FirebaseConfigManage names it (Firebase is not served here): the value getter over the activated and default caches.
package p3;

import android.util.Log;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Pattern;

public class d {
    public static final Pattern e = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern f = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    /** Activated configs. */
    public final b c;
    /** Defaults. */
    public final b d;

    public d(b activated, b defaults) {
        this.c = activated;
        this.d = defaults;
    }

    /** The value of key in cache, or null. */
    public static String d(b cache, String key) {
        com.google.firebase.remoteconfig.internal.b container = cache.c();
        if (container == null || !container.b.has(key)) return null;
        return container.b.optString(key, null);
    }

    /** The keys held in cache (empty when it holds nothing). */
    public static Set<String> c(b cache) {
        Set<String> keys = new HashSet<>();
        com.google.firebase.remoteconfig.internal.b container = cache.c();
        if (container != null) {
            for (Iterator<String> it = container.b.keys(); it.hasNext(); ) keys.add(it.next());
        }
        return keys;
    }

    /** A value was read from the activated configs (personalization hook): logged only. */
    public void b(String key, com.google.firebase.remoteconfig.internal.b container) {
        Log.v("FirebaseRemoteConfig", "read activated " + key);
    }

    /** getValue */
    public o3.f e(String key) {
        String value = d(c, key);
        if (value != null) return new o3.f(value, 2);
        value = d(d, key);
        if (value != null) return new o3.f(value, 1);
        f(key, "FirebaseRemoteConfigValue");
        return new o3.f("", 0);
    }

    public static void f(String key, String type) {
        Log.w("FirebaseRemoteConfig", String.format("No value of type '%s' exists for parameter key '%s'.", type, key));
    }
}
