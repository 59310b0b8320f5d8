package app.connect;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import okhttp3.internal.ws.RealWebSocket;
import remote.control.util.RemoteHelper;
import websocket.HttpResponse;
import websocket.WebSocket;
import websocket.WebSocketListener;

public final class PairingSocketListener extends WebSocketListener {

    public final SamsungLegacyTvService service;
    public final ResponseListener listener;

    public PairingSocketListener(SamsungLegacyTvService samsungLegacyTvService, ResponseListener responseListener) {
        this.service = samsungLegacyTvService;
        this.listener = responseListener;
    }

    @Override
    public final void onClosed(RealWebSocket realWebSocket, int code, String reason) {
        SamsungLegacyTvService samsungLegacyTvService = this.service;
        samsungLegacyTvService.socket = null;
        samsungLegacyTvService.connected = false;
        samsungLegacyTvService.cleanup();
    }

    @Override
    public final void onFailure(RealWebSocket realWebSocket, Exception exc, HttpResponse httpResponse) {
        this.service.socket = null;
    }

    @Override
    public final void onMessage(RealWebSocket realWebSocket, String message) {
    }

    @Override
    public final void onOpen(WebSocket webSocket, HttpResponse httpResponse) {
        SamsungLegacyTvService samsungLegacyTvService = this.service;
        samsungLegacyTvService.socket = webSocket;
        samsungLegacyTvService.connected = true;
        webSocket.send("1::/com.samsung.companion");
        String handshake = RemoteHelper.buildCommand(3, "");
        if (handshake != null && !handshake.isEmpty()) {
            samsungLegacyTvService.socket.send(handshake);
        }
        Util.postSuccess(this.listener, httpResponse);
    }
}
