// Stand-in for a Firebase Remote Config internal, as the receiver's FirebaseConfigManage names it (Firebase is not served here): the fetch handler. There is no remote source: a fetch brings nothing new.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class c_2 {
    /** Backoff durations in minutes. */
    public static final int[] j = {2, 4, 8, 16, 32, 64, 128, 256};
    /** Default minimum fetch interval in seconds (12 hours). */
    public static final long i = 43200L;

    public final Executor c;
    /** The fetched-configs cache. */
    public final p3.b e_3;
    /** Fetch metadata. */
    public final Metadata g;
    /** Custom request headers. */
    public final Map<String, String> h = new HashMap<>();

    public c_2(Context context, Executor executor, p3.b fetchedCache) {
        this.c = executor;
        this.e_3 = fetchedCache;
        this.g = new Metadata(context.getSharedPreferences("frc_metadata", Context.MODE_PRIVATE));
    }

    public static class Metadata {
        public final SharedPreferences a;

        Metadata(SharedPreferences preferences) {
            this.a = preferences;
        }
    }
}
