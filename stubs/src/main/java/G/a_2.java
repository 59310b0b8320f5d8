// Stand-in for a Firebase Remote Config internal, as the receiver's FirebaseConfigManage names it (Firebase is not served here): a continuation after the defaults are stored.
package G;

import a2.h_2;
import a2.k_2;

public class a_2 implements h_2.SuccessContinuation<Object, Void> {
    private final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public h_2<Void> then(Object result) {
        return k_2.e(null);
    }
}
