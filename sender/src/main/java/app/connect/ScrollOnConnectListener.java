/*
 * Scrolls the service's mouse socket by the stored dX and dY once that socket connects, and
 * reports no result to anyone.
 */
package app.connect;

import com.connectsdk.service.webos.WebOSTVMouseSocketConnection;

public final class ScrollOnConnectListener implements WebOSTVMouseSocketConnection.WebOSTVMouseSocketListener {
    public ScrollOnConnectListener(final AppsService service, final double dX, final double dY) {
                this.service = service;
                this.dX = dX;
                this.dY = dY;
            }
    
    
            @Override
            public final void onConnected() {
                // Reads mouseSocket when the callback fires, so that field must already be
                // assigned when onConnected runs.
                this.service.mouseSocket.scroll(this.dX, this.dY);
            }
    
        public final double dX;
    public final double dY;
    public final AppsService service;
}
