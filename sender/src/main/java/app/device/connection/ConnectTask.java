package app.device.connection;

import android.os.Handler;
import android.os.HandlerThread;

import app.mirror.device.ConnectionStatus;
import kotlin.jvm.internal.Intrinsics;
import util.ListFactory;

public final class ConnectTask implements Runnable {
    public final int kind;
    public final String ip;
    public final String deviceId;

    public ConnectTask(String str, String str2, int i) {
        this.kind = i;
        this.ip = str;
        this.deviceId = str2;
    }

    @Override
    public final void run() {
        String str2 = this.deviceId;
        String str = this.ip;
        switch (this.kind) {
            case 0:
                {
                    HandlerThread handlerThread = RemoteControllerHub.workerThread;
                    RemoteControllerHub.notifyEvent(str, 2, ConnectionStatus.CONNECTING, null);
                    String url = ListFactory.joinThree("http://", str, ":8009/apps/FireTVRemote");
                    HttpClientHolder.INSTANCE.request(false, url, null, null, new ConnectionCallback(str, str2, 1));
                    return;
                }
            default:
                {
                    ConnectionCallback connectionCallback = new ConnectionCallback(str, str2, 0);
                    Handler handler = RemoteControllerHub.workHandler;
                    if (handler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("workHandler");
                        throw null;
                    }
                    handler.post(new com.applovin.impl.sdk.network.FireTvRequestTask(11, str2, str, connectionCallback));
                    RemoteControllerHub.connectAttempts++;
                    return;
                }
        }
    }
}
