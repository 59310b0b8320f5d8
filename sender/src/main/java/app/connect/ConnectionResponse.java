/*
 * One response listener class serves two jobs, picked by mode. Mode 0 drives the key-sending loop:
 * whether a key send succeeds or fails, the next queued key is sent, and an empty queue clears
 * textProcessing. Any other mode reports the result of a connect request. Success marks the
 * session connected and reports it, and failure goes to the attached ConnectableDevice.
 */
package app.connect;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

public final class ConnectionResponse implements ResponseListener {
    public final int mode;
    public final ConnectionSession owner;

    public ConnectionResponse(ConnectionSession connectionSession, int i) {
        mode = i;
        owner = connectionSession;
    }

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        switch (mode) {
            case 0:
                ConnectionSession connectionSession = owner;
                // Errors do not stop the loop; a failed key is skipped and the rest of pendingKeys
                // still go out.
                if (!connectionSession.pendingKeys.isEmpty()) {
                    connectionSession.sendNextKey();
                    return;
                } else {
                    connectionSession.textProcessing = false;
                    return;
                }
            default:
                DeviceService deviceService = owner;
                ConnectableDevice deviceListener = deviceService.device;
                // With no device attached, the failure is dropped.
                if (deviceListener != null) {
                    deviceListener.onConnectionFailure(deviceService, serviceCommandError);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (mode) {
            case 0:
                ConnectionSession connectionSession = owner;
                if (!connectionSession.pendingKeys.isEmpty()) {
                    connectionSession.sendNextKey();
                    return;
                } else {
                    connectionSession.textProcessing = false;
                    return;
                }
            default:
                DeviceService deviceService = owner;
                // connected is set before reportConnectionSuccess runs, so anything that call
                // triggers already sees the session as connected.
                deviceService.connected = true;
                deviceService.reportConnectionSuccess();
                return;
        }
    }
}
