package mirror;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * For TVs the app cannot mirror to itself: hands over to the system's cast screen. False when the
 * device has no such screen.
 */
public final class MirrorSessionEntry {
    /** Whether the device has the system cast screen tryStart opens. */
    public static boolean isSupported(Context context) {
        return new Intent("android.settings.CAST_SETTINGS").resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean tryStart(Activity activity) {
        try {
            activity.startActivity(new Intent("android.settings.CAST_SETTINGS"));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
