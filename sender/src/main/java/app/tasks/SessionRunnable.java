package app.tasks;

import app.meldera.MeldeRaToDeviceSession;
import app.meldera.MirrorSessionManager;
import app.mirror.connect.SessionTimer;

/**
 * Main-thread step posted by the LG web mirror once the TV's browser was sent to the mirror page
 * (kind 28): arms the web mirror timer, which MirrorEventDispatcher cancels when the page starts
 * playing or the session ends.
 */
public final class SessionRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public SessionRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 28) {
            SessionTimer timer = new SessionTimer((MeldeRaToDeviceSession) first, (String) second);
            MirrorSessionManager.timer = timer;
            timer.start();
        }
    }
}
