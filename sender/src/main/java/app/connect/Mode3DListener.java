package app.connect;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.netcast.NetcastVirtualKeycodes;

/**
 * Reads the current 3D state and sends the 3D key only when it must change, because the key flips
 * the mode rather than setting it.
 */
public final class Mode3DListener implements TVControl.State3DModeListener {
    public final NetcastDevice service;
    public final boolean enable3D;
    public final ResponseListener listener;

    public Mode3DListener(NetcastDevice netcastDevice, boolean enable3D, ResponseListener responseListener) {
        this.service = netcastDevice;
        this.enable3D = enable3D;
        this.listener = responseListener;
    }

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        Util.postError(this.listener, serviceCommandError);
    }

    @Override
    public final void onSuccess(Object obj) {
        // Toggle 3D only when the current state differs from the requested one
        if (this.enable3D != ((Boolean) obj).booleanValue()) {
            // When the states already match, nothing is sent and the listener is told it succeeded.
            this.service.sendKeyCode(NetcastVirtualKeycodes.VIDEO_3D.getCode(), this.listener);
        } else {
            Util.postSuccess(this.listener, null);
        }
    }
}
