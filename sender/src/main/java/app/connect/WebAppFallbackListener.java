/*
 * First attempt at showing an image through a web app session: success displays the image straight
 * away, while a failed launch retries by launching the "MediaPlayer" web app with a
 * WebAppDisplayListener that does the same display. If that retry fails, the error reaches the
 * caller's listener through the WebAppDisplayListener, so only one fallback is tried.
 */
package app.connect;

import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.WebAppSession;

public final class WebAppFallbackListener implements WebAppSession.LaunchListener {
    public final String mimeType;
    public final String title;
    public final String description;
    public final String iconUrl;
    public final MediaPlayer.LaunchListener listener;
    public final String url;

    public final WebAppDisplayListener webAppListener;
    public final AppsService service;

    @Override
    public final void onError(ServiceCommandError error) {
        // The incoming error is dropped, and only the retry's outcome is reported.
        this.service.launchWebApp("MediaPlayer", webAppListener);
    }

    @Override
    public final void onSuccess(Object object) {
        WebAppSession session = (WebAppSession) object;
        session.displayImage(this.url, this.mimeType, this.title, this.description, this.iconUrl, this.listener);
    }

    public WebAppFallbackListener(AppsService service, WebAppDisplayListener webAppListener, String url, String mimeType, String title, String description, String iconUrl, MediaPlayer.LaunchListener listener) {
        this.service = service;
        this.webAppListener = webAppListener;
        this.url = url;
        this.mimeType = mimeType;
        this.title = title;
        this.description = description;
        this.iconUrl = iconUrl;
        this.listener = listener;
    }
}
