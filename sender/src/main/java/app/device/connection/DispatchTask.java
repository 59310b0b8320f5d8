/*
 * Runnable that delivers one device event (IP, int event code, enum value, optional payload) to
 * the registered listeners. RemoteControllerHub.notifyEvent builds it and posts it on the worker
 * handler. Delivery therefore happens off the caller's thread, in the order the events were
 * posted.
 */
package app.device.connection;

import java.util.List;

import app.device.control.DeviceEventDispatcher;
import app.mirror.device.DeviceEvent;
import kotlin.jvm.internal.Intrinsics;

// kind 0：把设备事件分发给监听者。
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object subject;
    public final int code;
    public final Object value;
    public final Object payload;

    /**
     * The constructor always sets kind to 0, so run only ever takes the dispatch branch.
     */
    public DispatchTask(String str, int i, Enum enumValue, Object obj) {
        this.kind = 0;
        this.subject = str;
        this.code = i;
        this.value = enumValue;
        this.payload = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    String str = (String) this.subject;
                    int i = this.code;
                    Enum enumValue = (Enum) this.value;
                    Object obj = this.payload;
                    Intrinsics.checkNotNullParameter(str, "$ip");
                    com.google.android.gms.ads.internal.client.OutlinedHelpers.checkEnumNotNull(i, "$type");
                    List list = RemoteControllerHub.eventListeners;
                    Intrinsics.checkNotNullExpressionValue(list, "eventListeners");
                    // Iteration is guarded by the list's own monitor, so any change to
                    // eventListeners made without that lock could clash with this loop.
                    synchronized (list) {
                        for (DeviceEventDispatcher deviceEventDispatcher : (List<DeviceEventDispatcher>) list) {
                            if (deviceEventDispatcher != null) {
                                // Null entries are skipped, and a fresh DeviceEvent is built for
                                // each non-null one.
                                DeviceEventDispatcher.dispatchEvent(str, new DeviceEvent(i, enumValue, obj));
                            }
                        }
                    }
                    return;
                }
        }
    }
}
