// Stand-in for a Firebase Remote Config internal, as the receiver's FirebaseConfigManage names it (Firebase is not served here): the activate step after a real-time update.
package androidx.media3.exoplayer.source;

import a2.h_2;

import o3.d;

import java.util.List;

public class o_2 implements h_2.Continuation<List<h_2<?>>, h_2<Boolean>> {
    private final d config;

    public o_2(d config, h_2<?> fetchedTask, h_2<?> activatedTask) {
        this.config = config;
    }

    @Override
    public h_2<Boolean> then(h_2<List<h_2<?>>> task) {
        return config.b();
    }
}
