/*
 * No-argument callback that, when invoked, asks RemoteControllerHub.connectAsync to queue a
 * ConnectTask for its stored device id and IP on the worker handler. Both kind values run the same
 * code, so kind has no effect on the result.
 */
package app.device.connection;

import android.os.HandlerThread;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReleaseCallback extends Lambda implements Function0 {
    public final int kind;
    public final String deviceId;
    public final String ip;

    /**
     * Argument order is (deviceId, ip, kind). connectAsync also takes deviceId first, but it
     * passes ip first to ConnectTask.
     */
    public ReleaseCallback(String str, String str2, int i) {
        super(0);
        this.kind = i;
        this.deviceId = str;
        this.ip = str2;
    }

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        String ip = this.ip;
        String deviceId = this.deviceId;
        switch (this.kind) {
            case 0:
                {
                    HandlerThread handlerThread = RemoteControllerHub.workerThread;
                    RemoteControllerHub.connectAsync(deviceId, ip);
                    return result;
                }
            default:
                {
                    HandlerThread handlerThread = RemoteControllerHub.workerThread;
                    RemoteControllerHub.connectAsync(deviceId, ip);
                    return result;
                }
        }
    }
}
