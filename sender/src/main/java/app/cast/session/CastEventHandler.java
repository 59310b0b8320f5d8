package app.cast.session;

import android.os.CountDownTimer;

import app.mirror3.SessionState;

import castsender.CastEvent;
import castsender.CastSessionState;

public final class CastEventHandler {
    /**
     * Type 1 carries a session state and type 2 a cast event. Both are forwarded together with the
     * session whose device IP equals the payload, or null. Other types are dropped.
     */
    public static void handleEvent(CastEvent castEvent) {
        if (castEvent.getType() == 1) {
            Object state = castEvent.getState();
            if (state instanceof CastSessionState) {
                CastSessionController castSessionController = CastSessionController.INSTANCE;
                SessionState sessionState = CastSessionController.toCastState((CastSessionState) state);
                // Once the state is opening, mirroring or disconnected, the pending session timer
                // is cancelled. Only CONNECTING leaves it running.
                if (sessionState == SessionState.MIRRORING || sessionState == SessionState.OPENING || sessionState == SessionState.DISCONNECTED) {
                    CountDownTimer timer = CastSessionController.sessionTimer;
                    if (timer != null) {
                        timer.cancel();
                    }
                    CastSessionController.sessionTimer = null;
                }
                CastSessionController.postEvent(1, sessionState, CastSessionController.findSessionByAddress(castEvent.getPayload()));
            }
        } else if (castEvent.getType() == 2) {
            CastSessionController castSessionController = CastSessionController.INSTANCE;
            CastSessionController.postEvent(2, castEvent.getState(), CastSessionController.findSessionByAddress(castEvent.getPayload()));
        }
    }
}
