/*
 * Keeps the session's webSocket field in step with the connection: set on open, cleared with the
 * connecting flag on close or failure, while non-empty text messages are handed to a background
 * MultiTaskRunner.
 */
package app.connect;

import com.connectsdk.core.Util;

import app.dispatch.MultiTaskRunner;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public final class RokuWebSocketListener extends WebSocketListener {
    public final ConnectionSession device;

    public RokuWebSocketListener(ConnectionSession service) {
        this.device = service;
    }

    @Override
    public final void onClosed(WebSocket realWebSocket, int i, String str) {
        // Clearing the flag and the reference together leaves the session free to open a new
        // connection.
        this.device.webSocketConnecting = false;
        Intrinsics.checkNotNull("onClosed: " + i + ' ' + str, "msg");
        this.device.webSocket = null;
    }

    @Override
    public final void onFailure(WebSocket realWebSocket, Throwable exception, Response httpResponse) {
        // The throwable is null-checked before the state is reset.
        Intrinsics.checkNotNull(exception, "t");
        this.device.webSocketConnecting = false;
        Intrinsics.checkNotNull("onFailure: " + exception + ' ' + httpResponse, "msg");
        this.device.webSocket = null;
    }

    @Override
    public final void onMessage(WebSocket realWebSocket, String str) {
        Intrinsics.checkNotNull("onMessage: ".concat(str), "msg");
        // Empty messages are skipped; others are processed off the socket's callback thread with
        // task code 4.
        if (!str.isEmpty()) {
            Util.runInBackground(new MultiTaskRunner(4, this, str));
        }
    }

    @Override
    public final void onOpen(WebSocket webSocket, Response httpResponse) {
        Intrinsics.checkNotNull(webSocket, "webSocket");
        Intrinsics.checkNotNull(httpResponse, "response");
        Intrinsics.checkNotNull("onOpen: " + httpResponse, "msg");
        // The socket is stored only once the handshake response arrives, so webSocket stays null
        // while connecting.
        this.device.webSocket = webSocket;
    }
}
