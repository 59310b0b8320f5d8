package app.connect;

import com.connectsdk.core.Util;

import app.dispatch.MultiTaskRunner;
import log.Preconditions;
import okhttp3.internal.ws.RealWebSocket;
import websocket.HttpResponse;
import websocket.SocketListener;
import websocket.SocketSession;

/**
 * Tracks the WebSocket connection state on the service.
 */
public final class RokuWebSocketListener extends SocketListener {
    public final RokuService device;

    public RokuWebSocketListener(RokuService service) {
        this.device = service;
    }

    @Override
    public final void handleClosed(RealWebSocket realWebSocket, int i, String str) {
        // Closing and failure both clear the connecting flag and drop the socket, so the next
        // connect starts from scratch.
        this.device.webSocketConnecting = false;
        Preconditions.checkNotNull("onClosed: " + i + ' ' + str, "msg");
        this.device.webSocket = null;
    }

    @Override
    public final void handleFailure(RealWebSocket realWebSocket, Exception exception, HttpResponse httpResponse) {
        Preconditions.checkNotNull(exception, "t");
        this.device.webSocketConnecting = false;
        Preconditions.checkNotNull("onFailure: " + exception + ' ' + httpResponse, "msg");
        this.device.webSocket = null;
    }

    @Override
    public final void handleMessage(RealWebSocket realWebSocket, String str) {
        Preconditions.checkNotNull("onMessage: ".concat(str), "msg");
        // Empty messages are ignored; others are handled off the socket callback thread.
        if (!str.isEmpty()) {
            Util.runInBackground(new MultiTaskRunner(4, this, str));
        }
    }

    @Override
    public final void handleOpen(SocketSession webSocket, HttpResponse httpResponse) {
        Preconditions.checkNotNull(webSocket, "webSocket");
        Preconditions.checkNotNull(httpResponse, "response");
        Preconditions.checkNotNull("onOpen: " + httpResponse, "msg");
        // The socket is stored only once it is open.
        this.device.webSocket = webSocket;
    }
}
