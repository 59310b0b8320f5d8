// Stand-in for a Firebase Remote Config internal, as the receiver's FirebaseConfigManage names it (Firebase is not served here): config settings.
package o3;

public class e {
    public final long a;

    public e(a_2 builder) {
        this.a = builder.a;
    }

    public static class a_2 {
        /** Minimum fetch interval in seconds. */
        public long a = com.google.firebase.remoteconfig.internal.c_2.i;
    }
}
