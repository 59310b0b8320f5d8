// Part of the Connect SDK replacement (the library is not served here): written from its callers.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceSubscription;

public interface MediaControl extends CapabilityMethods {
    String Play = "MediaControl.Play";
    String Pause = "MediaControl.Pause";
    String Rewind = "MediaControl.Rewind";
    String FastForward = "MediaControl.FastForward";

    enum PlayStateStatus {
        Unknown, Idle, Playing, Paused, Buffering, Finished;

        /** Maps a UPnP AVTransport CurrentTransportState to a play state. */
        public static PlayStateStatus convertTransportStateToPlayStateStatus(String transportState) {
            if (transportState == null) {
                return Unknown;
            }
            switch (transportState) {
                case "STOPPED":
                    return Finished;
                case "PLAYING":
                    return Playing;
                case "TRANSITIONING":
                    return Buffering;
                case "PAUSED_PLAYBACK":
                case "PAUSED_RECORDING":
                    return Paused;
                case "NO_MEDIA_PRESENT":
                    return Idle;
                default:
                    return Unknown;
            }
        }
    }

    interface PlayStateListener extends ResponseListener<Object> {
    }

    interface DurationListener extends ResponseListener<Object> {
    }

    interface PositionListener extends ResponseListener<Object> {
    }

    MediaControl getMediaControl();

    CapabilityPriorityLevel getMediaControlCapabilityLevel();

    void play(ResponseListener<Object> listener);

    void pause(ResponseListener<Object> listener);

    void stop(ResponseListener<Object> listener);

    void rewind(ResponseListener<Object> listener);

    void fastForward(ResponseListener<Object> listener);

    void previous(ResponseListener<Object> listener);

    void next(ResponseListener<Object> listener);

    void seek(long position, ResponseListener<Object> listener);

    void getDuration(DurationListener listener);

    void getPosition(PositionListener listener);

    void getPlayState(PlayStateListener listener);

    ServiceSubscription<PlayStateListener> subscribePlayState(PlayStateListener listener);

    void unsubscribePlayState(PlayStateListener listener);
}
