// Part of the Connect SDK replacement (the library is not served here): written from its callers.
package com.connectsdk.service.capability;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.sessions.LaunchSession;

public interface MediaPlayer extends CapabilityMethods {
    String Play = "MediaPlayer.Play";
    String Display = "MediaPlayer.Display";
    String Close = "MediaPlayer.Close";
    String MetaData = "MediaPlayer.MetaData";

    interface LaunchListener extends ResponseListener<Object> {
    }

    interface MediaInfoListener extends ResponseListener<Object> {
    }

    /** What a media launch gives back: the session and the control for it. */
    class MediaLaunchObject {
        public final LaunchSession launchSession;
        public final MediaControl mediaControl;

        public MediaLaunchObject(LaunchSession launchSession, MediaControl mediaControl) {
            this.launchSession = launchSession;
            this.mediaControl = mediaControl;
        }
    }

    MediaPlayer getMediaPlayer();

    CapabilityPriorityLevel getMediaPlayerCapabilityLevel();

    void getMediaInfo(MediaInfoListener listener);

    ServiceSubscription<MediaInfoListener> subscribeMediaInfo(MediaInfoListener listener);

    void unsubscribeMediaInfo(MediaInfoListener listener);

    void displayImage(String url, String mimeType, String title, String description, String iconSrc, LaunchListener listener);

    void displayImage(MediaInfo mediaInfo, LaunchListener listener);

    void playMedia(String url, String mimeType, String title, String description, String iconSrc, boolean shouldLoop, LaunchListener listener);

    void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener);

    void closeMedia(LaunchSession launchSession, ResponseListener<Object> listener);
}
