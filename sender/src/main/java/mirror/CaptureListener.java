/*
 * Turns capture session events into changes of the shared static mirror state. The kind fixed at
 * construction chooses which manager receives them. An IDLE capture state tears the session down
 * and a CAPTURING state moves it forward, while other states are ignored. The non-zero kind also
 * hands a third event category to its manager with the value and extra unchanged.
 */
package mirror;

import app.mirror.session.CaptureEvent;
import app.mirror.session.CaptureState;

import com.dalvevan.mirror.sender.MirrorApp;

import enums.EnumUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 drives MirrorManager; any other kind drives app.mirror2.MirrorManager (LG web player).
 */
public final class CaptureListener implements app.mirror.session.CaptureListener {
    /**
     * Selects the branch in onEvent; only 0 is tested explicitly, so every other value takes the
     * same path.
     */
    public final int kind;

    public CaptureListener(int i) {
        this.kind = i;
    }

    @Override // app.mirror.session.CaptureListener
    public final void onEvent(CaptureEvent captureEvent) {
        int i = this.kind;
        CaptureState captureState = CaptureState.CAPTURING;
        CaptureState captureState2 = CaptureState.PREPARING;
        CaptureState captureState3 = CaptureState.IDLE;
        if (i != 0) {
            // Branches on the ordinal of the event code: 0 is a state change, 1 only builds a log
            // string, 2 is forwarded, and anything else is dropped.
            switch (EnumUtils.ordinal(captureEvent.getCode())) {
                case 0: {
                    MirrorApp mirrorApp = app.mirror2.MirrorManager.app;
                    Intrinsics.checkNotNull("CaptureStatus = " + captureEvent, "msg");
                    Object data = captureEvent.getValue();
                    if (data == captureState3) {
                        app.mirror2.MirrorManager.stop();
                        return;
                    }
                    // PREPARING and any value other than IDLE or CAPTURING fall through with no
                    // action.
                    if (data != captureState2 && data == captureState) {
                        // The assignment runs first, so anything reacting to notifyState already
                        // sees CAPTURE_READY in the static state.
                        app.mirror2.MirrorManager.notifyState(app.mirror2.MirrorManager.state = app.mirror2.MirrorState.CAPTURE_READY);
                        return;
                    }
                    return;
                }
                case 1: {
                    MirrorApp mirrorApp = app.mirror2.MirrorManager.app;
                    Intrinsics.checkNotNull("CaptureError = " + captureEvent, "msg");
                    return;
                }
                case 2: {
                    MirrorApp mirrorApp = app.mirror2.MirrorManager.app;
                    app.mirror2.MirrorManager.postEvent(captureEvent.getValue(), captureEvent.getExtra());
                    return;
                }
                default:
                    return;
            }
        }
        String str = "onCaptureEvent = " + captureEvent;
        Intrinsics.checkNotNull(str, "msg");
        // event type 1 carries a capture state change
        if (captureEvent.getCode() == 1) {
            MirrorManager mirrorManager = MirrorManager.instance;
            Object data = captureEvent.getValue();
            if (data == captureState3) {
                mirrorManager.disconnect();
                return;
            }
            if (data != captureState2 && data == captureState) {
                // Capture starting is accepted only while a connection is in progress; in any
                // other state, such as already MIRRORING, the session is disconnected instead.
                if (MirrorManager.state != MirrorState.CONNECTING) {
                    mirrorManager.disconnect();
                    return;
                } else {
                    mirrorManager.notifyState(MirrorManager.state = MirrorState.MIRRORING);
                    return;
                }
            }
        }
    }
}
