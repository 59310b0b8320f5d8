/*
 * Identifies which decoder failed: the video decoder or the audio decoder.
 */
package com.dalsaria.receiver.airplay.decode;

public enum DecodeError {
    VIDEO_DECODE_ERROR,
    AUDIO_DECODE_ERROR
}
