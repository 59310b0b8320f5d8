/*
 * Re-dispatches a ConnectCommonEvent to DeviceManager as a code-3 DeviceEvent that keeps the
 * event's subtype and parameter. With kind 0, a DeviceHolder parameter is first swapped for the
 * matching DeviceInfo from DeviceManager.devices. A device matches when its id equals the UUID of
 * the holder's device. Any other kind forwards the parameter unchanged.
 */
package app.tasks;

import android.os.Handler;

import java.util.Iterator;

import app.mirror.device.ConnectCommonEvent;
import app.mirror.device.DeviceEvent;
import app.mirror.device.DeviceInfo;
import app.connect.control.DeviceHolder;
import kotlin.jvm.internal.Intrinsics;

public final class ResultDispatcher implements Runnable {
    public final int kind;
    public final ConnectCommonEvent source;

    public ResultDispatcher(ConnectCommonEvent connectCommonEvent, int i) {
        this.kind = i;
        this.source = connectCommonEvent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ConnectCommonEvent originalEvent = this.source;
        switch (this.kind) {
            case 0:
                Object param = originalEvent.param;
                // Parameters that are not a DeviceHolder, including null, pass through unchanged.
                if (param instanceof DeviceHolder) {
                    Iterator iterator = DeviceManager.devices.iterator();
                    // The last known device with the same id replaces the holder.
                    Object match = param;
                    // If no device matches, the DeviceHolder itself stays the event's parameter.
                    while (iterator.hasNext()) {
                        DeviceInfo it = (DeviceInfo) iterator.next();
                        // Intrinsics.areEqual accepts null on either side, so a null id matches
                        // only a null UUID.
                        if (Intrinsics.areEqual(it.id, ((DeviceHolder) param).device.getUUID())) {
                            match = it;
                        }
                    }
                    param = match;
                }
                DeviceEvent event = new DeviceEvent(3, originalEvent.subType, param);
                Handler handler = DeviceManager.handler;
                DeviceManager.dispatchEvent(event);
                return;
            default:
                DeviceEvent event2 = new DeviceEvent(3, originalEvent.subType, originalEvent.param);
                Handler handler2 = DeviceManager.handler;
                DeviceManager.dispatchEvent(event2);
                return;
        }
    }
}
