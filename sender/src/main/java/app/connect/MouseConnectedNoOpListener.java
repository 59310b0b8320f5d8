/*
 * Mouse socket listener whose connect callback does nothing, so connecting with it starts no
 * follow-up action.
 */
package app.connect;

import com.connectsdk.service.webos.WebOSTVMouseSocketConnection;

public final class MouseConnectedNoOpListener implements WebOSTVMouseSocketConnection.WebOSTVMouseSocketListener {
    @Override
    public void onConnected() {
        // do nothing
    }
}
