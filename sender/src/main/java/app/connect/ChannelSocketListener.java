/*
 * Handles the WebSocket for a SamsungTvService, mirroring its state into the client's webSocket
 * and connected fields and turning incoming event messages into pairing, connection and app-list
 * updates. On open, a cached token decides between posting a pairing event and arming a timer. A
 * later "ms.channel.connect" event cancels that timer, caches any new token and completes the
 * connection. UI-side work is posted through Util.runOnUI instead of running on the socket's
 * thread.
 */
package app.connect;

import ui.UiTask;
import kotlin.jvm.internal.Intrinsics;
import com.connectsdk.core.Util;
import com.connectsdk.discovery.DiscoveryManager;

import app.connect.control.TokenCache2;
import tabs.MultiTask;


import org.json.JSONObject;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public final class ChannelSocketListener extends WebSocketListener {
    public final SamsungTvService client;

    public ChannelSocketListener(SamsungTvService
                                         client) {
        this.client = client;
    }

    @Override public final void onClosed(WebSocket
                                                 webSocket, int code, String reason) {
        // Close and failure both clear the socket and the connection flag before posting UI work,
        // so anything reading the client afterwards sees it disconnected.
        SamsungTvService client = this.client;
        client.webSocket = null;
        client.connected = false;
        Util.runOnUI(new UiTask(this, 15));
    }

    @Override
    public final void onFailure(WebSocket webSocket,
                                Throwable t, Response httpResponse) {
        Intrinsics.checkNotNullParameter(t, "t");
        SamsungTvService client = this.client;
        client.webSocket = null;
        client.connected = false;
        Util.runOnUI(new MultiTask(23,
                this, t));
    }

    @Override public final void onMessage(WebSocket webSocket, String text) {
        // Empty frames are ignored; malformed JSON or any exception from a handler is printed and
        // swallowed, leaving connection state as it was.
        if (!text.isEmpty()) {
            SamsungTvService client = this.client;
            try {
                JSONObject object = new JSONObject(text);
                String event = object.optString("event", "");
                // A message without an "event" key is dropped.
                if (!event.isEmpty()) {
                    switch (event) {
                        case "ms.channel.connect":
                            // The pending timer is cancelled first, so it cannot fire after the
                            // connection succeeds.
                            Util.runOnUI(new ChannelTimerTask(client, 0));
                            JSONObject data = object.optJSONObject("data");
                            if (data != null) {
                                String token = data.optString("token", "");
                                if (!token.isEmpty()) {
                                    // The token is cached under the device UUID, so a later onOpen
                                    // finds it and skips the pairing event.
                                    TokenCache2.saveToken(client.serviceDescription.getUUID(), token);
                                }
                            }
                            // connected is set before reportConnectionSuccess and requestChannel
                            // run, so both see the client as connected.
                            client.connected = true;
                            client.reportConnectionSuccess();
                            client.requestChannel();
                            break;
                        case
                                "ms.channel.unauthorized":
                            Util.runOnUI(new PairingEventRunnable(client, 1));
                            Util.runOnUI(new ChannelTimerTask(client, 0));
                            break;
                        case
                                "ms.channel.timeOut":
                            Util.runOnUI(new PairingEventRunnable(client, 2));
                            Util.runOnUI(new ChannelTimerTask(client, 0));
                            break;
                        case
                                "ed.installedApp.get":
                            client.parseInstalledApps(object);
                            break;
                        case
                                "ed.apps.icon":
                            client.applyIconUpdate(object);
                            break;
                        case
                                "ms.remote.imeStart":
                            client.searchBlocked = true;
                            break;
                        case
                                "ms.remote.imeEnd":
                            client.searchBlocked = false;
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } }
    }

    @Override
    public final void onOpen(WebSocket webSocket,
                             Response response) {
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
        Intrinsics.checkNotNullParameter(response, "response");
        // With any pairing level other than ON, the socket is not stored and nothing is posted.
        if (DiscoveryManager.getInstance().getPairingLevel() == DiscoveryManager.PairingLevel.ON) {
            SamsungTvService client = this.client;
            client.webSocket = webSocket;
            String
                    st;
            try {
                // A failed token lookup is treated the same as having no token.
                st = TokenCache2.getToken(client.serviceDescription.getUUID());
            } catch (Exception e) {
                e.printStackTrace();
                st = "";
            }
            if (st == null || st.isEmpty()) {
                // With no cached token, the pairing event is posted instead of arming the timer.
                Util.runOnUI(new PairingEventRunnable(client, 0));
            }
            else {
                // Mode 0 cancels any running timer before mode 1 replaces it, because mode 1
                // overwrites the field without cancelling the old timer.
                Util.runOnUI(new ChannelTimerTask(client, 0));
                Util.runOnUI(new ChannelTimerTask(client, 1));
            }
        } }
}
