// Stand-in for a Firebase Remote Config internal, as the receiver's FirebaseConfigManage names it (Firebase is not served here): a config cache (fetched, activated or defaults), kept in memory.
package p3;

import a2.h_2;
import a2.k_2;


public class b {
    private com.google.firebase.remoteconfig.internal.b container;

    /** getBlocking: null when empty. */
    public synchronized com.google.firebase.remoteconfig.internal.b c() {
        return container;
    }

    /** get */
    public h_2<com.google.firebase.remoteconfig.internal.b> b() {
        return k_2.e(c());
    }

    /** put */
    public h_2<com.google.firebase.remoteconfig.internal.b> e(com.google.firebase.remoteconfig.internal.b configs) {
        synchronized (this) {
            container = configs;
        }
        return k_2.e(configs);
    }
}
