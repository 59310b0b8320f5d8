// Stand-in for Amazon Fling/whisperplay (not served here): finds no devices.
package com.amazon.whisperplay.fling.media.controller;

public interface RemoteMediaPlayer {
    String getName();

    String getUniqueIdentifier();
}
