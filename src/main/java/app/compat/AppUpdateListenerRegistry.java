/*
 * Tracks install-status listeners and keeps a broadcast receiver for the install-status action
 * registered exactly while at least one listener is present.
 */
package app.compat;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import java.util.HashSet;

import receivers.StatusReceiver;
import app.task.PlayLogger;
import remote.control.util.RecordReporter;
import webkit.ReceiverCompat;

public final class AppUpdateListenerRegistry {

    /**
     * Raw set whose emptiness alone decides whether the receiver is registered; callers must call
     * updateReceiverRegistration after changing it.
     */
    public final HashSet listeners = new HashSet();
    public StatusReceiver updateReceiver;
    public final PlayLogger logger;
    public final IntentFilter intentFilter;
    public final Context context;

    public AppUpdateListenerRegistry(Context context) {
        PlayLogger logger = new PlayLogger("AppUpdateListenerRegistry");
        IntentFilter intentFilter2 = new IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS");
        this.updateReceiver = null;
        this.logger = logger;
        this.intentFilter = intentFilter2;
        // Registration uses the context returned by RecordReporter.unwrapContext rather than the
        // one passed in.
        this.context = RecordReporter.unwrapContext(context);
    }

    // registers the install-status receiver while listeners exist and drops it when none are left
    public final void updateReceiverRegistration() {
        // The null check keeps a second call from registering another receiver while one is
        // active.
        if (!listeners.isEmpty() && this.updateReceiver == null) {
            StatusReceiver receiver;
            receiver = new StatusReceiver(this, 3);
            this.updateReceiver = receiver;
            int i = Build.VERSION.SDK_INT;
            final IntentFilter intentFilter = this.intentFilter;
            // API 33 and up registers through ReceiverCompat.register; older versions use the
            // plain registerReceiver call.
            if (i >= 33) {
                ReceiverCompat.register(this.context, receiver, intentFilter);
            } else {
                this.context.registerReceiver(receiver, intentFilter);
            }
        }
        // Nulling the field after unregistering lets a later listener trigger a fresh
        // registration; since the two checks are exclusive, one call changes the state at most
        // once.
        if (this.listeners.isEmpty() && this.updateReceiver != null) {
            this.context.unregisterReceiver(this.updateReceiver);
            this.updateReceiver = null;
        }
    }
}
