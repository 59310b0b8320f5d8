package app.mirror3;

import kotlin.jvm.functions.Function1;

/**
 * Ends the mirroring of a session: given to MirrorManager.invokeOnSession, it disconnects the
 * session's controller. CANCEL is the user's stop; FALLBACK runs when a connected session can't
 * start mirroring because no screen is in front.
 */
public final class SessionAction implements Function1<Object, Object> {
    public static final SessionAction CANCEL = new SessionAction();
    public static final SessionAction FALLBACK = new SessionAction();

    @Override
    public Object invoke(Object sessionId) {
        CastController controller = MirrorManager.sessionStates.get((Long) sessionId);
        if (controller == null) {
            return false;
        }
        controller.disconnect();
        return true;
    }
}
