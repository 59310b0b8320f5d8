/*
 * An AirPlay listener whose every callback only writes a log line under the VideoCastActivity tag,
 * at debug level except tear-down, which logs at error level. None of the callbacks changes state
 * or forwards data. Registering it records which session events reach the receiver without acting
 * on them.
 */
package com.dalsaria.receiver.ui.activity;

import androidx.annotation.NonNull;

import com.smart.framework.utils.LogUtil;

import listener.AirPlayListener;

public final class AirPlayLogCallback implements AirPlayListener {
    @Override
    public final void onAudioSetCover(@NonNull String sessionId, @NonNull byte[] bytes) {
        // The cover bytes and session id are ignored; only a fixed message is logged.
        LogUtil.d("VideoCastActivity", "---- onAudioSetCover functionUseLimit return due ----");
    }

    @Override
    public final void onPlayPosition(double position) {
        LogUtil.d("VideoCastActivity", "--- onPlayPosition return due functionUseLimit ---");
    }

    @Override
    public final void onPlayRate() {
        LogUtil.d("VideoCastActivity", "--- onPlayRate return due functionUseLimit ---");
    }

    @Override
    public final void onPlayProgress(int progress, int total) {
        // Logs the two raw values as received, for example progress=30 total=120, with no
        // conversion to a fraction or percentage.
        LogUtil.d("VideoCastActivity", "progress=" + progress + " total=" + total);
    }

    @Override
    public final void onTearDownAudio() {
        // This is the one callback logged at error level, so it stands out among the debug lines.
        LogUtil.e("VideoCastActivity", "onTearDownAudio");
    }

    @Override
    public final void onAudioMetadata(@NonNull String title, @NonNull String artist, @NonNull String album, @NonNull String genre, boolean hasCover) {
        LogUtil.d("VideoCastActivity", "---- onAudioMetadata functionUseLimit return due ----");
    }

    @Override
    public final void onSessionDisconnect(@NonNull String sessionId) {
        LogUtil.d("VideoCastActivity", "--- onSessionDisconnect sid: ---" + sessionId);
    }

    @Override
    public final void onSessionClosed(@NonNull String sessionId) {
        LogUtil.d("VideoCastActivity", "onSessionClosed sessionId:" + sessionId);
    }
}
