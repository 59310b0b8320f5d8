// Stand-in for a Firebase Remote Config internal, as the receiver's FirebaseConfigManage names it (Firebase is not served here): the task that applies config settings (the minimum fetch interval).
package androidx.media3.datasource;

import o3.d;
import o3.e;

import java.util.concurrent.Callable;

public class f implements Callable<Void> {
    private final d config;
    private final e settings;

    public f(int kind, d config, e settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.g.g.a.edit().putLong("minimum_fetch_interval_in_seconds", settings.a).apply();
        return null;
    }
}
