package mirror;

import app.mirror.session.CaptureEvent;
import capture.CaptureEventListener;
import app.mirror.session.CaptureState;

import com.dalvevan.mirror.sender.MirrorApp;

import enums.EnumUtils;
import mirrorsession.MirrorSessionManager;
import mirrorsession.MirrorSessionState;
import log.Preconditions;

/**
 * Kind 0 drives MirrorManager; any other kind drives MirrorSessionManager.
 */
public final class CaptureListener implements CaptureEventListener {
    public final int kind;

    public CaptureListener(int i) {
        this.kind = i;
    }

    @Override // capture.CaptureEventListener
    public final void onCaptureEvent(CaptureEvent captureEvent) {
        int i = this.kind;
        CaptureState captureState = CaptureState.CAPTURING;
        CaptureState captureState2 = CaptureState.PREPARING;
        CaptureState captureState3 = CaptureState.IDLE;
        if (i != 0) {
            // Ordinal 0 is a capture status change, 1 a capture error that is only logged, and 2
            // captured data forwarded to the session.
            switch (EnumUtils.ordinal(captureEvent.getType())) {
                case 0: {
                    MirrorApp mirrorApp = MirrorSessionManager.appContext;
                    Preconditions.checkNotNull("CaptureStatus = " + captureEvent, "msg");
                    Object data = captureEvent.getData();
                    // IDLE stops the session, PREPARING changes nothing, and only CAPTURING marks
                    // it ready.
                    if (data == captureState3) {
                        MirrorSessionManager.stop();
                        return;
                    }
                    if (data != captureState2 && data == captureState) {
                        // The state is stored before notifying, so listeners that read it see the
                        // new value.
                        MirrorSessionManager.notifyState(MirrorSessionManager.state = MirrorSessionState.CAPTURE_READY);
                        return;
                    }
                    return;
                }
                case 1: {
                    MirrorApp mirrorApp = MirrorSessionManager.appContext;
                    Preconditions.checkNotNull("CaptureError = " + captureEvent, "msg");
                    return;
                }
                case 2: {
                    MirrorApp mirrorApp = MirrorSessionManager.appContext;
                    MirrorSessionManager.onCaptureData(captureEvent.getData(), captureEvent.getExtra());
                    return;
                }
                default:
                    return;
            }
        }
        String str = "onCaptureEvent = " + captureEvent;
        Preconditions.checkNotNull(str, "msg");
        // event type 1 carries a capture state change
        if (captureEvent.getType() == 1) {
            MirrorManager mirrorManager = MirrorManager.instance;
            Object data = captureEvent.getData();
            // Capture returning to IDLE ends the mirror connection.
            if (data == captureState3) {
                mirrorManager.disconnect();
                return;
            }
            if (data != captureState2 && data == captureState) {
                // Capture starting only completes a session that is still CONNECTING; in any other
                // state it tears the session down.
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
