/*
 * Listener interface for per-session events: video size changes, decode stop, decode errors and
 * slow rendering.
 */
package com.dalsaria.receiver.airplay.callback;

import com.dalsaria.receiver.airplay.decode.DecodeError;

public interface OnDecodeCallback {

    void onUpdateVideoSize(String sid,int width,int height);

    void onDecodeStop(String sid);

    void onDecodeError(String sid, DecodeError e);

    void onSlowRender(String sid, boolean isSlowRender);
}
