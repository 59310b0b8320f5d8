/*
 * Handles the reply to a play-media request. The reply is matched by request id, and the session's
 * play state is reset and its media type recorded either way. A match is wrapped in a
 * LaunchSession with the URL and title added to its raw data. That session is posted to the caller
 * as a MediaLaunchObject and followed by a play-state update.
 */
package app.connect;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;

import org.json.JSONException;
import org.json.JSONObject;

import app.dispatch.WorkerTask;
import app.network.MainThreadUtils;

public final class PlayMediaResponse implements ResponseListener {
    public final ConnectionSession device;
    public final MediaPlayer.LaunchListener listener;


    public PlayMediaResponse(ConnectionSession connectionSession, MediaPlayer.LaunchListener launchListener, String requestId, String playMode, String url, String title) {
        device = connectionSession;
        listener = launchListener;
        this.requestId = requestId;
        this.playMode = playMode;
        this.url = url;
        this.title = title;
    }


    public final String requestId;

    /**
     * Play mode code: "p" sends the session straight to Playing and any other value to Buffering.
     * It must not be null, since equals is called on it.
     */
    public final String playMode;

    public final String url;

    public final String title;

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        Util.postError(listener, serviceCommandError);
    }

    @Override
    public final void onSuccess(Object obj) {
        if (obj == null) {
            Util.postError(listener, new ServiceCommandError("Play media failed, response null"));
            return;
        }
        ConnectionSession connectionSession = device;
        JSONObject matchResponse = ConnectionSession.matchResponse(connectionSession, obj, "input", requestId);
        // This state change happens before the match is checked, so even an unmatched reply leaves
        // mediaType set and mediaStateEnabled on.
        connectionSession.resetPlayState();
        String str = playMode;
        connectionSession.mediaType = str;
        connectionSession.mediaStateEnabled = true;
        if (matchResponse != null) {
            try {
                matchResponse.put("param-url", url);
                matchResponse.put("param-title", title);
            } catch (JSONException unused) {
            }
            LaunchSession launchSession = new LaunchSession();
            launchSession.setService(connectionSession);
            launchSession.setSessionType(LaunchSession.LaunchSessionType.Media);
            launchSession.setAppId("15985");
            launchSession.setAppName("Play on Roku");
            launchSession.setRawData(matchResponse);
            MediaPlayer.MediaLaunchObject mediaLaunchObject = new MediaPlayer.MediaLaunchObject(launchSession, connectionSession);
            // Success is posted before the play state is updated.
            Util.postSuccess(listener, mediaLaunchObject);
            if (str.equals("p")) {
                connectionSession.updatePlayState(MediaControl.PlayStateStatus.Playing);
                return;
            } else {
                // For other modes, a WorkerTask built from this response is handed to
                // MainThreadUtils.post before the state is set to Buffering.
                MainThreadUtils.post(new WorkerTask(this, 20));
                connectionSession.updatePlayState(MediaControl.PlayStateStatus.Buffering);
                return;
            }
        }
        MediaPlayer.LaunchListener launchListener = listener;
        Util.postError(launchListener, new ServiceCommandError(obj.toString()));
    }
}
