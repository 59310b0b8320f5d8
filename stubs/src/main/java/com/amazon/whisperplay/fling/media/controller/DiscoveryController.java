// Stand-in for Amazon Fling/whisperplay (not served here): finds no devices.
package com.amazon.whisperplay.fling.media.controller;

import android.content.Context;

public class DiscoveryController {
    public interface IDiscoveryListener {
        void playerDiscovered(RemoteMediaPlayer player);

        void playerLost(RemoteMediaPlayer player);

        void discoveryFailure();
    }

    public DiscoveryController(Context context) {
    }

    /** No Fling service exists here, so nothing is ever discovered. */
    public void start(IDiscoveryListener listener) {
    }

    public void stop() {
    }
}
