// Part of the Connect SDK replacement (the library is not served here): LG webOS control, a plain stand-in that talks to no TV.
package com.connectsdk.service.sessions;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

/** A web app running on the TV; this stand-in plays nothing, so each request fails as not supported. */
public class WebAppSession {
    public interface LaunchListener extends ResponseListener<Object> {
    }

    public interface WebAppSessionListener {
        void onWebAppSessionDisconnect(WebAppSession session);
    }

    public LaunchSession launchSession;
    private WebAppSessionListener webAppSessionListener;
    private String fullAppId;

    public WebAppSessionListener getWebAppSessionListener() {
        return webAppSessionListener;
    }

    public void setFullAppId(String fullAppId) {
        this.fullAppId = fullAppId;
    }

    public void disconnectFromWebApp() {
    }

    public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, MediaPlayer.LaunchListener listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    public void displayImage(String url, String mimeType, String title, String description, String iconSrc, MediaPlayer.LaunchListener listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }
}
