// Stand-in for a Firebase Remote Config internal, as the receiver's FirebaseConfigManage names it (Firebase is not served here): the real-time update listeners. There is no server to stream updates, so none arrive.
package p3;

import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

public class e {
    public final Set<o3.c_2> a = new LinkedHashSet<>();

    /** beginRealtime: no update stream here. */
    public synchronized void a() {
        Log.d("FirebaseRemoteConfig", a.size() + " update listener(s); no real-time updates without a server");
    }
}
