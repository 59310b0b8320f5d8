/*
 * Finishes a play request sent to the receiver app: failures go to the caller's error listener,
 * while success records the media type, returns a media launch session to the caller and, for most
 * media types, swaps in a fresh ReceiverStateMonitor.
 */
package app.connect;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.listeners.ErrorListener;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;

import app.dispatch.WorkerTask;
import app.receiver.ReceiverStateMonitor;
import kotlin.jvm.internal.Intrinsics;

public final class PlayMediaResponseListener implements ResponseListener<Object> {
    public final ConnectionSession service;
    public final SocketEntry pendingRequest;

    public PlayMediaResponseListener(ConnectionSession service, SocketEntry pendingRequest) {
        this.service = service;
        this.pendingRequest = pendingRequest;
    }

    @Override
    public final void onError(ServiceCommandError error) {
        Intrinsics.checkNotNull(new StringBuilder().append("playMediaWithRokuReceiver error -> ").append(error).toString(), "msg");
        // The pending request's value holds the caller's listener, used both for errors here and
        // for success below.
        Util.postError((ErrorListener) this.pendingRequest.value, error);
    }

    @Override
    public final void onSuccess(Object response) {
        Intrinsics.checkNotNull(new StringBuilder().append("sendCmdToRokuReceiver success -> ").append(response).toString(), "msg");
        SocketEntry entry = this.pendingRequest;
        // The request's name becomes the session's mediaType and its key becomes the launch
        // session's raw data.
        this.service.mediaType = entry.name;
        LaunchSession launchSession = new LaunchSession();
        launchSession.setService(this.service);
        launchSession.setSessionType(LaunchSession.LaunchSessionType.Media);
        launchSession.setAppId(ConnectionSession.receiverId);
        launchSession.setRawData(entry.key);
        Util.postSuccess((ResponseListener) entry.value, new MediaPlayer.MediaLaunchObject(launchSession, this.service));
        // Only the name "p" keeps the current session; every other name releases it and installs a
        // new monitor tied to this service.
        if (!"p".equals(entry.name)) {
            this.service.releaseSession();
            ReceiverStateMonitor logger = new ReceiverStateMonitor();
            logger.service = this.service;
            this.service.session = logger;
            // start the session's worker thread only once
            if ((Thread) logger.workerThread == null) {
                // The worker runs a WorkerTask with code 21 over the new monitor.
                Thread thread = new Thread(new WorkerTask(logger, 21));
                logger.workerThread = thread;
                thread.start();
            }
        }
    }
}
