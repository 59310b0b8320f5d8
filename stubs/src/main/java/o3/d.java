// Stand-in for a Firebase Remote Config internal, as the receiver's FirebaseConfigManage names it (Firebase is not served here): FirebaseRemoteConfig - fetched, activated and default caches over a direct executor.
package o3;

import android.content.Context;

import com.google.firebase.concurrent.p_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Executor;

public class d {
    public final Context a;
    public final Executor c = p_2.INSTANCE;
    /** Fetched configs. */
    public final p3.b d_3 = new p3.b();
    /** Activated configs. */
    public final p3.b e = new p3.b();
    /** Defaults. */
    public final p3.b f = new p3.b();
    public final com.google.firebase.remoteconfig.internal.c_2 g;
    public final p3.d h = new p3.d(e, f);
    public final p3.e k = new p3.e();

    d(Context context) {
        this.a = context;
        this.g = new com.google.firebase.remoteconfig.internal.c_2(context, c, d_3);
    }

    /** getAll: defaults overlaid with activated values. */
    public HashMap<String, f> a() {
        HashMap<String, f> all = new HashMap<>();
        for (p3.b cache : new p3.b[]{f, e}) {
            com.google.firebase.remoteconfig.internal.b container = cache.c();
            if (container == null) continue;
            for (Iterator<String> keys = container.b.keys(); keys.hasNext(); ) {
                String key = keys.next();
                all.put(key, h.e(key));
            }
        }
        return all;
    }

    /** activate: moves fetched configs to activated; false when nothing was fetched. */
    public a2.h_2<Boolean> b() {
        com.google.firebase.remoteconfig.internal.b fetched = d_3.c();
        if (fetched == null) return a2.k_2.e(false);
        e.e(fetched);
        return a2.k_2.e(true);
    }
}
