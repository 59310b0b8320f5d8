/*
 * Handles replies from two pairing steps of SamsungLegacyTvService, chosen by mode. A non-zero
 * mode expects a string such as "abc:def" and passes the part before the first colon to the
 * listener. Mode 0 pulls a "state" value out of a string body. In non-zero mode failures go
 * through the service's failPairing, while mode 0 posts them directly to the listener.
 */
package app.connect;

import kotlin.jvm.internal.Intrinsics;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;


public final class PairStepResponseListener implements ResponseListener {
    public final int mode;

    public final SamsungLegacyTvService connector;

    public final ResponseListener listener;

    @Override public final void onError(ServiceCommandError error) {
        if (mode != 0) {
            Intrinsics.checkNotNullParameter("pairStep3 onError: " + error, "msg");
            connector.failPairing(listener, error);
        }
        else {
            Util.postError(listener, error);
        } }

    @Override
    public final void onSuccess(Object response) {
        if (this.mode != 0) {
            Intrinsics.checkNotNullParameter("pairStep3: " + response, "msg");
            // A string without any colon is reported as a failure rather than passed on.
            if (response instanceof String && ((String) response).contains(":")) {
                try {
                    // The session id is the part before the first ':'
                    String[] parts = ((String) response).split(":");
                    if (parts != null && parts.length > 0) {
                        Util.postSuccess(listener, parts[0]);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached when the reply is only colons, such as ":", because split drops trailing
                // empty fields and returns an empty array.
                connector.failPairing(listener, new ServiceCommandError("socket.io format error. : " + response));
            } else {
                connector.failPairing(listener, new ServiceCommandError("get socket.io failed. : " + response));
            }
        } else {
            if (response instanceof String) {
                Intrinsics.checkNotNullParameter(response.toString(), "msg");
                String body = (String) response;
                String state = BaseDeviceService.extractValue(body, "state");
                Intrinsics.checkNotNullParameter("state: " + state, "msg");
                // An empty state counts as failure, and the whole body becomes the error message.
                if (!state.isEmpty()) {
                    Util.postSuccess(listener, state);
                } else {
                    Util.postError(listener, new ServiceCommandError(body));
                }
            } else {
                // Non-string replies fail with code -1 and keep the original object as the error
                // payload.
                Util.postError(listener, new ServiceCommandError(-1, "response error", response));
            } }
    }

    public PairStepResponseListener(SamsungLegacyTvService client,
                                    ResponseListener listener, int mode) {
        this.mode = mode;
        this.connector = client;
        this.listener = listener;
    }
}
