// Stand-in for a Firebase Remote Config internal, as the receiver's FirebaseConfigManage names it (Firebase is not served here): the activate step after a fetch.
package I2;

import a2.h_2;

import o3.d;

public class b implements h_2.SuccessContinuation<Object, Boolean> {
    private final d config;

    public b(d config) {
        this.config = config;
    }

    @Override
    public h_2<Boolean> then(Object result) {
        return config.b();
    }
}
