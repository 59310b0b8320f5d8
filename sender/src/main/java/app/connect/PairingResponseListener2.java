/*
 * Pairing-step callback for SamsungLegacyTvService whose mode picks the next step. Mode 0 takes a
 * socket id from the reply and connects the socket, mode 1 moves on to requestServerHello with the
 * key, and any other mode sends the key with sendSocketMessage. Errors in modes 0 and 1 go to
 * handleError; other modes drop them.
 */
package app.connect;

import kotlin.jvm.internal.Intrinsics;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

public final class PairingResponseListener2 implements ResponseListener {
    public final int mode;
    public final SamsungLegacyTvService connector;
    public final String key;

    public PairingResponseListener2(SamsungLegacyTvService
                                            client, String key, int mode) {
        this.mode = mode;
        this.connector = client;
        this.key = key;
    }

    private void discardError(ServiceCommandError error) {
    }

    @Override
    public final void onError(ServiceCommandError error) {
        if (this.mode != 0) {
            if (this.mode == 1) {
                Intrinsics.checkNotNullParameter("sendPairingKey onError: " + error, "msg");
                SamsungLegacyTvService.handleError(this.connector, error);
            }
        } else {
            Intrinsics.checkNotNullParameter("tryToPairDevice pair: " + error, "msg");
            SamsungLegacyTvService.handleError(this.connector, error);
        }
    }

    @Override
    public final void onSuccess(Object response) {
        // Outside mode 0 the reply itself is ignored, and success alone triggers the next step.
        if (this.mode != 0) {
            if (this.mode != 1) {
                this.connector.sendSocketMessage(this.key);
            } else {
                this.connector.requestServerHello(this.key, Boolean.TRUE);
            }
        } else {
            Intrinsics.checkNotNullParameter("tryToPairDevice pair: " + response, "msg");
            SamsungLegacyTvService connector = this.connector;
            if (response instanceof String) {
                String socketId = (String) response;
                // Only a non-empty string counts as a socket id; anything else, including null,
                // falls through to handleError.
                if (!socketId.isEmpty()) {
                    SamsungLegacyTvService.connectSocket(connector, new RetryListener(this, 2), socketId);
                    return;
                }
            }
            SamsungLegacyTvService.handleError(connector, new ServiceCommandError("tryToPairDevice pair result error" + response));
        }
    }
}
