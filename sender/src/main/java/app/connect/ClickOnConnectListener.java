/*
 * Clicks once on the service's mouse socket as soon as that socket connects, and tells no listener
 * about the result.
 */
package app.connect;

import com.connectsdk.service.webos.WebOSTVMouseSocketConnection;

public final class ClickOnConnectListener implements WebOSTVMouseSocketConnection.WebOSTVMouseSocketListener {

    public final AppsService service;

    public ClickOnConnectListener(AppsService service) {
        this.service = service;
    }

    @Override
    public void onConnected() {
        service.mouseSocket.click();
    }
}
