/*
 * No-argument callback that, when invoked, calls RemoteControllerHub.scheduleDisconnect for its
 * stored IP. That call posts a PinRequestTask to the worker handler. ResponseCallback hands it to
 * retryWithDelay, which runs it later on the main looper.
 */
package app.device.connection;

import android.os.HandlerThread;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DisconnectCallback extends Lambda implements Function0 {
    public final int kind;
    public final String ip;

    public DisconnectCallback(String str, int i) {
        super(0);
        this.kind = i;
        this.ip = str;
    }

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        String ip = this.ip;
        // Both branches do the same work, so kind never changes the outcome. ResponseCallback
        // passes 0 after a failed call and 1 after a non-2xx status.
        switch (this.kind) {
            case 0:
                {
                    HandlerThread handlerThread = RemoteControllerHub.workerThread;
                    RemoteControllerHub.scheduleDisconnect(ip);
                    // Unit is returned because Function0 must produce a value.
                    return result;
                }
            default:
                {
                    HandlerThread handlerThread = RemoteControllerHub.workerThread;
                    RemoteControllerHub.scheduleDisconnect(ip);
                    return result;
                }
        }
    }
}
