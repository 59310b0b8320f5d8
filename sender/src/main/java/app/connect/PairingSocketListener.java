/*
 * Ties a pairing WebSocket's lifecycle to a SamsungLegacyTvService. On open it records the socket,
 * marks the service connected, sends two opening frames and posts success to the listener. On
 * close or failure it clears the service's socket. The listener hears about a failure only when
 * the failed socket is not the one stored on the service.
 */
package app.connect;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import remote.control.util.RemoteHelper;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public final class PairingSocketListener extends WebSocketListener {

    public final SamsungLegacyTvService service;
    public final ResponseListener listener;

    public PairingSocketListener(SamsungLegacyTvService samsungLegacyTvService, ResponseListener responseListener) {
        this.service = samsungLegacyTvService;
        this.listener = responseListener;
    }

    @Override
    public final void onClosed(WebSocket realWebSocket, int code, String reason) {
        SamsungLegacyTvService samsungLegacyTvService = this.service;
        samsungLegacyTvService.socket = null;
        samsungLegacyTvService.connected = false;
        samsungLegacyTvService.cleanup();
    }

    @Override
    public final void onFailure(WebSocket realWebSocket, Throwable exc, Response httpResponse) {
        // A socket that never opened has not answered the listener yet.
        if (this.service.socket != realWebSocket) {
            Util.postError(this.listener, new ServiceCommandError(0, String.valueOf(exc)));
        }
        // The socket is cleared only after the comparison above, because that comparison reads the
        // stored value.
        this.service.socket = null;
    }

    /**
     * Incoming text frames are ignored.
     */
    @Override
    public final void onMessage(WebSocket realWebSocket, String message) {
    }

    @Override
    public final void onOpen(WebSocket webSocket, Response httpResponse) {
        SamsungLegacyTvService samsungLegacyTvService = this.service;
        // The socket is stored before the sends, so the second frame can go through
        // samsungLegacyTvService.socket, which at this point is the same object as webSocket.
        samsungLegacyTvService.socket = webSocket;
        samsungLegacyTvService.connected = true;
        webSocket.send("1::/com.samsung.companion");
        String handshake = RemoteHelper.buildCommand(3, "");
        // The built command is sent only when it is non-null and non-empty; success is posted
        // either way.
        if (handshake != null && !handshake.isEmpty()) {
            samsungLegacyTvService.socket.send(handshake);
        }
        Util.postSuccess(this.listener, httpResponse);
    }
}
