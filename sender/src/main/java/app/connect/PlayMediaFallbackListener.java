/*
 * Handles the result of a first web app launch for playing media: on success it plays the media in
 * the returned session, and on failure it launches the "MediaPlayer" web app with a
 * PlayMediaLaunchListener that plays the media there.
 */
package app.connect;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.WebAppSession;

public final class PlayMediaFallbackListener implements WebAppSession.LaunchListener {
    public PlayMediaFallbackListener(final AppsService service, final PlayMediaLaunchListener playListener, final MediaInfo info, final boolean shouldLoop, final MediaPlayer.LaunchListener listener) {
                this.service = service;
                this.playListener = playListener;
                this.info = info;
                this.shouldLoop = shouldLoop;
                this.listener = listener;
            }
    
            // Falls back to launching the media player web app
            @Override
            public final void onError(ServiceCommandError e) {
                // playListener is supplied by the caller and carries its own media info and loop
                // flag; the fields of this listener are not passed along on this path.
                this.service.launchWebApp("MediaPlayer", this.playListener);
            }
    
            @Override
            public final void onSuccess(Object object) {
                WebAppSession session = (WebAppSession) object;
                // The cast assumes the launch result is a WebAppSession; the caller's launch
                // listener receives the outcome of playMedia.
                session.playMedia(this.info, this.shouldLoop, this.listener);
            }

    public final AppsService service;
    public final MediaInfo info;
    public final boolean shouldLoop;
    public final MediaPlayer.LaunchListener listener;
    public final PlayMediaLaunchListener playListener;
}
