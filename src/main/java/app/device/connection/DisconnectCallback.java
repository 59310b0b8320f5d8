package app.device.connection;

import android.os.HandlerThread;

import core.EmptyResult;
import functions.MirrorSessionEntry;
import log.DialogCallback;

public final class DisconnectCallback extends DialogCallback implements MirrorSessionEntry {
    public final int kind;
    public final String ip;

    public DisconnectCallback(String str, int i) {
        super(0);
        this.kind = i;
        this.ip = str;
    }

    @Override
    public final Object invoke() {
        EmptyResult result = EmptyResult.INSTANCE;
        String ip = this.ip;
        switch (this.kind) {
            case 0:
                {
                    HandlerThread handlerThread = RemoteControllerHub.workerThread;
                    RemoteControllerHub.scheduleDisconnect(ip);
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
