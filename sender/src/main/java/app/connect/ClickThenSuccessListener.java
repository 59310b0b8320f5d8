/*
 * Clicks on the service's mouse socket once it connects, then reports success with a null result
 * to the given response listener.
 */
package app.connect;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.webos.WebOSTVMouseSocketConnection;

public final class ClickThenSuccessListener implements WebOSTVMouseSocketConnection.WebOSTVMouseSocketListener {
    public ClickThenSuccessListener(final AppsService service, final ResponseListener listener) {
                this.service = service;
                this.listener = listener;
            }
    
    
            @Override
            public final void onConnected() {
                this.service.mouseSocket.click();
                // Success is posted right after click() returns, so it only shows that the click
                // was sent through the socket.
                Util.postSuccess(this.listener, null);
            }
    
        public final ResponseListener listener;
    public final AppsService service;
}
