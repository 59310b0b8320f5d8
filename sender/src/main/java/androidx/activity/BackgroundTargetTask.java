package androidx.activity;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import app.consent.RateUtils;
import app.consent.SpWriteTask;
import storage.PairingCache;

/**
 * R8-merged runnable picked by kind. Kind 4 (MirrorApp, on the rate_utils thread): loads the rating
 * prompt state - prompts shown so far, whether today's prompt was already checked - and records
 * today and the app's version code.
 */
public final class BackgroundTargetTask implements Runnable {
    public final Object target;
    public final int kind;

    public BackgroundTargetTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                Context context = (Context) target;
                PairingCache prefs = new PairingCache(context, "rate_utils");
                RateUtils.spUtils = prefs;
                RateUtils.rateVersion = prefs.prefs.getInt("SP_CURRENT_IN_APP_CHECK_DAYS", RateUtils.rateVersion);
                int today = (int) TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis());
                // The "checked today" flag only holds for the day it was stored on.
                if (prefs.prefs.getInt("SP_LAST_LOG_IN_DAY", -1) == today) {
                    RateUtils.inAppRateChecked = prefs.getBoolean("SP_CURRENT_DAY_HAS_CHECK_IN_APP_RATE", false);
                } else {
                    RateUtils.inAppRateChecked = false;
                    new SpWriteTask(today, 1).run();
                }
                try {
                    new SpWriteTask(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode, 2).run();
                } catch (Exception ignored) {
                }
                return;
            }
            case 5: {
                // A Fire TV player was found or updated: list it under the player's id.
                app.device.control.DeviceSession session = (app.device.control.DeviceSession) target;
                app.tasks.DeviceManager.updateDevice(session, session.mediaPlayer.getUniqueIdentifier());
                return;
            }
            default:
                return;
        }
    }
}
