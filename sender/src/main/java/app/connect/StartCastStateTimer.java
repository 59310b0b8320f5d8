/*
 * Gives up waiting for a cast to start: when the timer fires, it cancels the session's keep-alive,
 * stops its fetch runnable with a tag naming this check, and sets the play state to Unknown.
 */
package app.connect;

import com.connectsdk.service.capability.MediaControl;

import java.util.TimerTask;

public final class StartCastStateTimer extends TimerTask {
    public final ConnectionSession service;

    public StartCastStateTimer(ConnectionSession connectionSession) {
        service = connectionSession;
    }

    @Override
    public final void run() {
        ConnectionSession connectionSession = service;
        connectionSession.cancelKeepAlive();
        connectionSession.stopFetchRunnable(" checkForStartCastStateTimer ");
        MediaControl.PlayStateStatus playStateStatus = MediaControl.PlayStateStatus.Unknown;
        connectionSession.updatePlayState(playStateStatus);
    }
}
