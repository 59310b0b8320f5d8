/*
 * Holds the update manager, listener registry and context together as one unit.
 */
package app.compat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AppUpdateComponents {
    public final AppUpdateListenerRegistry listenerRegistry;
    public final AppUpdateManager updateManager;
    public final Context context;

    public AppUpdateComponents(AppUpdateManager appUpdateManager, AppUpdateListenerRegistry appUpdateListenerRegistry, Context context) {
        new Handler(Looper.getMainLooper());
        this.updateManager = appUpdateManager;
        this.listenerRegistry = appUpdateListenerRegistry;
        this.context = context;
    }
}
