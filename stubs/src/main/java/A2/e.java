// Stand-in for a Firebase Remote Config internal, as the receiver's FirebaseConfigManage names it (Firebase is not served here): the FirebaseApp internals - the default app and its component lookup.
package A2;

import android.content.Context;

import com.google.firebase.FirebaseApp;

public class e {
    private static e instance;
    public final Components d;

    private e(Context context) {
        d = new Components(context);
    }

    /** getInstance */
    public static synchronized e b() {
        if (instance == null) {
            instance = new e(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    /** checkNotDeleted */
    public void a() {
    }

    public static class Components {
        private final o3.i_2 remoteConfig;

        Components(Context context) {
            remoteConfig = new o3.i_2(context);
        }

        /** get */
        public Object a(Class<?> type) {
            if (type == o3.i_2.class) return remoteConfig;
            throw new IllegalArgumentException("No component " + type.getName());
        }
    }
}
