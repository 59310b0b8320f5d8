/*
 * Asks the session which app is running, handing the reply to an AppLaunchRetryListener built
 * around this runnable.
 */
package app.connect;

import kotlin.jvm.internal.Intrinsics;

public final class CheckRokuOnlineRunnable implements Runnable {
    public final ConnectionSession target;

    public CheckRokuOnlineRunnable(ConnectionSession service) {
        this.target = service;
    }

    @Override
    public final void run() {
        ConnectionSession service = this.target;
        // Builds a message with lastUpdateTime and only null-checks it; nothing is logged.
        Intrinsics.checkNotNull(new StringBuilder().append("checkRokuReceiverOnlineRunnable running -> ").append(service.lastUpdateTime).toString(), "msg");
        service.getRunningApp(new AppLaunchRetryListener(this));
    }
}
