/*
 * Tracks app-open ad interaction by action: 0 logs a click, and any other value logs the
 * impression's duration, age and position.
 */
package ad.manager;

import android.os.Bundle;

import events.EventParam;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.compat.MiscUtils;
import app.consent.DeviceUtils;
import app.consent.MirrorHelper;

public final class AppOpenTracker implements Function0 {
    public final int action;

    public AppOpenTracker(int action) {
        this.action = action;
    }

    @Override
    public final Object invoke() {
        Unit u = Unit.INSTANCE;
        switch (this.action) {
            case 0:
                boolean debugEnabled = MirrorHelper.debugEnabled;
                DeviceUtils.logEvent("app_open_user_click", (Bundle) null);
                break;
            default:
                // lastShowTime is the moment the load result arrived, so elapsed runs from load to
                // this impression; it is reset to 0 after reading.
                long elapsed = System.currentTimeMillis() - AppOpenAdManager.lastShowTime;
                AppOpenAdManager.lastShowTime = 0L;

                // Integer division gives whole seconds, e.g. 90500 ms gives 90.
                EventParam duration = new EventParam("duration", elapsed / 1000);
                DeviceUtils.logEvent("open_app_ad_request_impression_duration", MiscUtils.bundleOf(duration));
                // Loaded ad is older than four hours.
                if (elapsed > 240000 * 60) {
                    DeviceUtils.logEvent("open_app_ad_expire", (Bundle) null);
                }
                String binId;
                // Same position rule as the show branch of AppOpenCallback.
                if (AppOpenAdManager.showCount == 1) {
                    binId = AppOpenAdManager.forceShow ? "default" : "guarantee";
                } else {
                    binId = "return";
                }
                DeviceUtils.logEvent("app_open_user_start_impression", MiscUtils.bundleOf(new EventParam[]{new EventParam("position", binId)}));

        }


        return u;
    }
}
