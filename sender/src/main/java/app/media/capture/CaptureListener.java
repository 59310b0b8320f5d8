package app.media.capture;

import android.media.projection.MediaProjection;

/**
 * Callbacks for a capture request: a ready projection, a stop, or an error code.
 */
public interface CaptureListener {
    public void onProjectionReady(MediaProjection mediaProjection);

    public void onStop();

    public void onError(int code);
}
