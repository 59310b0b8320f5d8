package util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.dalsaria.receiver.App;

/**
 * What kind of device the receiver runs on: a TV (leanback or television UI mode), else a pad or
 * a phone by the smallest screen width.
 */
public class DeviceModeUtil {

    public static boolean isTv() {
        Context context = App.instance.appContext;
        int modeType = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        if (modeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            return true;
        }
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }

    public static boolean isTvMode() {
        return isTv();
    }

    public static boolean isTvDevice() {
        return isTv();
    }

    public static boolean isDeviceMode() {
        return isTv();
    }

    /**
     * 2 for a pad (smallest width of 600dp or more), 1 for a phone.
     */
    public static int getDeviceType() {
        Configuration configuration = App.instance.appContext.getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= 600 ? 2 : 1;
    }
}
