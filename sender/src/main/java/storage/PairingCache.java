package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file. Writers take the value first and the key second, as callers
 * pass them.
 */
public final class PairingCache {
    public final SharedPreferences prefs;

    public PairingCache(Context context, String name) {
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public final void putInt(int value, String key) {
        prefs.edit().putInt(key, value).apply();
    }

    public final void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public final void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }
}
