package input;

import com.dalvevan.airplay_mirror_sender.AirPlayMirrorController;

import app.mirror3.MirrorManager;
import app.mirror3.MirrorSession;
import app.session.AirplaySession;
import kotlin.jvm.functions.Function1;

/**
 * Hands text typed on the mirror page to a session, for MirrorManager.invokeOnSession. Kind 2 is
 * the pair code an AirPlay receiver asks for; other sessions take no input (false).
 */
public final class SessionInputAction implements Function1<Object, Object> {
    public final String input;
    public final int kind;

    public SessionInputAction(String input, int kind) {
        this.input = input;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object sessionId) {
        MirrorSession session = MirrorManager.mirrorSessionMap.get((Long) sessionId);
        if (session == null || !(session.rawSession instanceof AirplaySession)) {
            return false;
        }
        AirPlayMirrorController.INSTANCE.setPairCode(input, false);
        return true;
    }
}
