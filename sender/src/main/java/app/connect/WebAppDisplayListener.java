/*
 * After a web app launches, shows an image in it using the stored URL, MIME type, title,
 * description and icon, and reports the display result to the given MediaPlayer.LaunchListener. A
 * failed launch is forwarded to that same listener. WebAppFallbackListener also uses it as its
 * second attempt.
 */
package app.connect;

import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.WebAppSession;

public final class WebAppDisplayListener implements WebAppSession.LaunchListener {
    public final String mimeType;
    public final String title;
    public final String description;
    public final String iconUrl;
    public final String url;

    @Override public final void onError(ServiceCommandError error) {
        listener.onError(error);
    }

    @Override public final void onSuccess(Object object) {
        WebAppSession session = (WebAppSession) object;
        // The caller's listener is handed to displayImage, so it receives the display outcome
        // directly.
        session.displayImage(url, mimeType, title, description, iconUrl, listener);
    }

    public final MediaPlayer.LaunchListener listener;

    public WebAppDisplayListener(String url, String mimeType, String title, String description, String iconUrl, MediaPlayer.LaunchListener listener) {
        this.listener = listener;
        this.url = url;
        this.mimeType = mimeType;
        this.title = title;
        this.description = description;
        this.iconUrl = iconUrl;
    }
}
