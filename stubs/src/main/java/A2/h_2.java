// Stand-in for a Firebase Remote Config internal, as the receiver's FirebaseConfigManage names it (Firebase is not served here): a continuation that ends a fetch step with no result.
package A2;

import a2.h_2.SuccessContinuation;
import a2.k_2;

public class h_2 implements SuccessContinuation<Object, Void> {
    private final int kind;

    public h_2(int kind) {
        this.kind = kind;
    }

    @Override
    public a2.h_2<Void> then(Object result) {
        return k_2.e(null);
    }
}
