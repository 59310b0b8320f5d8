/*
 * Runnable that reports one pairing event from a SamsungTvService to the device stored in its
 * device field, with the event chosen by an integer type. Type 0 asks for first-screen pairing,
 * types 1 and 2 report pairing failures, and any other value reports a disconnect. Each branch
 * does nothing when the service has no device.
 */
package app.connect;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.command.ServiceCommandError;

public final class PairingEventRunnable implements Runnable {
    public PairingEventRunnable(final SamsungTvService service, final int type) {
                this.type = type;
                this.ctx = service;
            }
    
            @Override
            public final void run() {
                // For example type 2 sends onPairingFailed with the error text "TIME_OUT", while
                // type 7 or -1 falls through to default and reports a disconnect.
                switch (type) {
                case 0: {
                    DeviceService service = ctx;
                    // The device is read when run() executes, not when the runnable is built, so a
                    // device set or cleared in between is what gets used.
                    ConnectableDevice listener = service.device;
                    if (listener != null) {
                        listener.onPairingRequired(service, DeviceService.PairingType.FIRST_SCREEN, null);
                    }
                } break;
                case 1: {
                    DeviceService service = ctx;
                    ConnectableDevice listener = service.device;
                    if (listener != null) {
                        listener.onPairingFailed(service, new ServiceCommandError("TYPE_UNAUTHORIZED"));
                    }
                } break;
                case 2: {
                    DeviceService service = ctx;
                    ConnectableDevice listener = service.device;
                    if (listener != null) {
                        listener.onPairingFailed(service, new ServiceCommandError("TIME_OUT"));
                    }
                } break;
                default: {
                    DeviceService service = ctx;
                    ConnectableDevice listener = service.device;
                    if (listener != null) {
                        listener.onDisconnect(service, null);
                    }
                }
                }
            }

    public final int type;
    public final SamsungTvService ctx;
}
