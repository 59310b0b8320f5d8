/*
 * Runnable that tears down the AppsService's WebOS socket client, if there is one, and clears the
 * service's reference so no later call reuses it. A second run does nothing, since the field is
 * then null.
 */
package app.connect;

import com.connectsdk.service.webos.WebOSTVServiceSocketClient;

public final class SocketDisconnectTask implements Runnable {
    public final AppsService service;

    public SocketDisconnectTask(AppsService client) {
        this.service = client;
    }

    @Override public final void run() {
        WebOSTVServiceSocketClient socketClient = this.service.socketClient;
        if (socketClient != null) {
            socketClient.setListener(null);
            service.socketClient.disconnect();
            service.socketClient = null;
        }
    }
}
