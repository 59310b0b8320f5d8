// Stand-in for a Firebase Remote Config internal, as the receiver's FirebaseConfigManage names it (Firebase is not served here): a config value.
package o3;

public class f {
    private final String value;
    /** 0 static, 1 default, 2 remote. */
    public final int b;

    public f(String value, int source) {
        this.value = value;
        this.b = source;
    }

    /** asString */
    public String a() {
        return value;
    }
}
