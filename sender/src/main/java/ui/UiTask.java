package ui;

import app.connect.ChannelSocketListener;
import app.connect.ConnectionSession;
import app.connect.SamsungTvService;
import app.connect.WebAppStateResponse;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.sessions.WebOSWebAppSession;

/**
 * Runnable for the UI thread, picked by kind: 14 and 15 report a Roku session or a Samsung channel
 * socket as disconnected, 17 tells a web app session's listener that its app channel closed.
 */
public final class UiTask implements Runnable {
    public final Object target;
    public final int kind;

    public UiTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 14: {
                ConnectionSession service = (ConnectionSession) target;
                ConnectableDevice listener = service.device;
                if (listener != null) {
                    listener.onDisconnect(service, null);
                }
                return;
            }
            case 15: {
                SamsungTvService service = ((ChannelSocketListener) target).client;
                ConnectableDevice listener = service.device;
                if (listener != null) {
                    listener.onDisconnect(service, null);
                }
                return;
            }
            case 17: {
                WebOSWebAppSession session = ((WebAppStateResponse) target).session;
                session.getWebAppSessionListener().onWebAppSessionDisconnect(session);
                return;
            }
            default:
                return;
        }
    }
}
