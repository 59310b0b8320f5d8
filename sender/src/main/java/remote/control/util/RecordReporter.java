package remote.control.util;

import android.content.Context;

import app.mirror.session.SendStage;
import app.quaretix.DeviceCallbacks;

/** Small helpers of the capture and update paths. */
public final class RecordReporter {
    /** A frame that failed at the given stage: its status goes to the capture session. */
    public static void reportFailure(DeviceCallbacks listener, int status, SendStage stage, int level) {
        DeviceCallbacks.onCaptureStatusChanged(status);
    }

    /** The application context where there is one, so a receiver outlives the caller's activity. */
    public static Context unwrapContext(Context context) {
        Context applicationContext = context.getApplicationContext();
        return applicationContext != null ? applicationContext : context;
    }
}
