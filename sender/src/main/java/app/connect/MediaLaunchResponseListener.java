/*
 * Converts a JSON launch reply into a media LaunchSession bound to the AppsService and delivers it
 * to a MediaPlayer.LaunchListener, with the service as the media control; errors pass through
 * unchanged.
 */
package app.connect;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;

import org.json.JSONObject;

public final class MediaLaunchResponseListener implements ResponseListener {
    public final AppsService service;

    public final MediaPlayer.LaunchListener listener;

    @Override
    public final void onError(ServiceCommandError error) {
        Util.postError(this.listener, error);
    }

    @Override
    public final void onSuccess(Object object) {
        JSONObject response = (JSONObject) object;
        // optString turns a missing "id" or "sessionId" into an empty string rather than a
        // failure.
        LaunchSession launchSession = LaunchSession.launchSessionForAppId(response.optString("id"));
        launchSession.setService(this.service);
        launchSession.setSessionId(response.optString("sessionId"));
        launchSession.setSessionType(LaunchSession.LaunchSessionType.Media);
        MediaPlayer.MediaLaunchObject mediaLaunchObject =
                new MediaPlayer.MediaLaunchObject(launchSession, this.service);
        Util.postSuccess(this.listener, mediaLaunchObject);
    }

    public MediaLaunchResponseListener(AppsService
                                               client, MediaPlayer.LaunchListener listener) {
        this.service = client;
        this.listener = listener;
    }
}
