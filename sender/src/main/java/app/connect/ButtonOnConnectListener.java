/*
 * Waits for the service's mouse socket to connect, then presses the named button on it and reports
 * success, with a null result, to the caller's listener.
 */
package app.connect;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.webos.WebOSTVMouseSocketConnection;

public final class ButtonOnConnectListener implements WebOSTVMouseSocketConnection.WebOSTVMouseSocketListener {
    public ButtonOnConnectListener(final AppsService service, final String name, final ResponseListener listener) {
                this.service = service;
                this.name = name;
                this.listener = listener;
            }
    
            @Override
            public final void onConnected() {
                // Reads mouseSocket from the service when the callback fires, so that field must
                // already hold the connected socket by then.
                this.service.mouseSocket.button(this.name);
                Util.postSuccess(this.listener, null);
            }

    public final AppsService service;
    public final String name;
    public final ResponseListener listener;
}
