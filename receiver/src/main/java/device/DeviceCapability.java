package device;

import android.app.ActivityManager;
import android.content.Context;

import com.dalsaria.receiver.App;

/**
 * Limits of the device for decoding: a low-RAM device decodes without the low-latency path and
 * renders onto a plain SurfaceView instead of GL.
 */
public class DeviceCapability {

    public static boolean isLimited() {
        ActivityManager activityManager = (ActivityManager) App.instance.appContext.getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager != null && activityManager.isLowRamDevice();
    }

    public static boolean useSurfaceView() {
        return isLimited();
    }
}
