package app.connect;

import com.connectsdk.device.ConnectableDevice;

/**
 * Meant for the UI thread: kind 0 reports that pairing is required, and any other kind reports a
 * disconnect.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final SamsungLegacyTvService device;

    public DispatchRunnable(SamsungLegacyTvService samsungLegacyTvService, int kind) {
        this.kind = kind;
        this.device = samsungLegacyTvService;
    }

    @Override
    public final void run() {
        ConnectableDevice deviceListener;
        switch (this.kind) {
            case 0:
                {
                    DeviceService deviceService = this.device;
                    // The listener is read when the task runs, not when it is posted. If no
                    // listener is set, nothing is reported.
                    deviceListener = deviceService.device;
                    if (deviceListener != null) {
                        deviceListener.onPairingRequired(deviceService, deviceService.pairingType, null);
                    }
                    return;
                }
            default:
                {
                    DeviceService deviceService = this.device;
                    deviceListener = deviceService.device;
                    if (deviceListener != null) {
                        deviceListener.onDisconnect(deviceService, null);
                    }
                    return;
                }
        }
    }
}
