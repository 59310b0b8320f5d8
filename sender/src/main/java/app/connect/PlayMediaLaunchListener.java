/*
 * Plays the stored media in the web app session returned by a launch, passing on the loop flag and
 * the caller's listener; a launch error goes straight to that listener.
 */
package app.connect;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.WebAppSession;

public final class PlayMediaLaunchListener implements WebAppSession.LaunchListener {
    public PlayMediaLaunchListener(final MediaInfo info, final boolean shouldLoop, final MediaPlayer.LaunchListener listener) {
                this.listener = listener;
                this.info = info;
                this.shouldLoop = shouldLoop;
            }
    
            @Override
            public final void onError(ServiceCommandError error) {
                // Called directly instead of through Util.postError, so the error reaches the
                // listener on whichever thread delivers it here.
                this.listener.onError(error);
            }
    
            @Override
            public final void onSuccess(Object object) {
                WebAppSession session = (WebAppSession) object;
                session.playMedia(this.info, this.shouldLoop, this.listener);
            }

    public final MediaInfo info;
    public final boolean shouldLoop;
    public final MediaPlayer.LaunchListener listener;
}
