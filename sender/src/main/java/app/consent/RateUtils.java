/*
 * Holds static rate-prompt state. shouldShowSystemRate combines the in-app check flag, a
 * remote-config switch and rateVersion. setInAppRateChecked changes the flag and posts its
 * persistence to handler, so handler and spUtils must both be assigned before it is called.
 */
package app.consent;

import storage.PairingCache;

import android.os.Handler;
import android.os.HandlerThread;

import app.fetch.FetchClient;


import kotlin.jvm.internal.Intrinsics;
import config.RemoteConfigHolder;

public abstract class RateUtils {
    public static int checkCount;
    public static Handler handler;
    public static boolean inAppRateChecked;
    public static PairingCache spUtils;

    public static boolean shouldShowSystemRate() {
        if (!inAppRateChecked) {
            FetchClient remoteConfig = RemoteConfigHolder.configManager;
            // A null config manager counts as the switch being off. With the switch on,
            // rateVersion 3 gives true and rateVersion 4 gives false.
            if ((remoteConfig != null ? remoteConfig.getBoolean("miracast_enable_system_rate") : false) && rateVersion <= 3) {
                return true;
            }
        }
        return false;
    }

    public static void setInAppRateChecked(boolean z) {
        inAppRateChecked = z;
        Handler handler2 = handler;
        if (handler2 != null) {
            // The write is queued, so the stored value lags this static field until the handler
            // runs the task.
            handler2.post(new SpPutBooleanTask(z));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("handler");
            throw null;
        }
    }

    public static final HandlerThread handlerThread = new HandlerThread("rate_utils_handler_thread");
    public static int rateVersion = 1;
    public static int rateCount;
}
