// Stand-in for a Firebase Remote Config internal, as the receiver's FirebaseConfigManage names it (Firebase is not served here): a config update (the updated keys).
package o3;

import java.util.Set;

public class b {
    private final Set<String> keys;

    public b(Set<String> keys) {
        this.keys = keys;
    }

    public Set<String> a() {
        return keys;
    }
}
