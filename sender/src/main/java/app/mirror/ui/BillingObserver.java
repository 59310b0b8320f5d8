/*
 * Observes LiveData changes for a BillingActivity and reacts according to kind. Kind 0 rebinds the
 * price buttons on every change and ignores the value. Kind 1 handles a purchase ResultCode:
 * success logs an analytics event, sets the static AdRemoval.adRemoveEnabled flag and plays the
 * success animation, while every other result reports a failure. Any other kind reads that same
 * flag and, when it is set, shows a throttled success toast and posts a delayed task on the main
 * handler, so its effect depends on kind 1 having run first.
 */
package app.mirror.ui;

import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.dalvevan.mirror.sender.MirrorApp;
import com.dalvevan.mirror.sender.R;
import com.dalvevan.mirror.sender.ui.BillingActivity;

import app.compat.MiscUtils;
import app.consent.DeviceUtils;
import app.mirror.common.AdRemoval;
import app.network.MainThreadUtils;
import app.result.ResultCode;
import app.support.AppUtils;
import events.EventParam;
import storage.PairingCache;

public final class BillingObserver implements Observer<Object> {

    public final int kind;
    public final BillingActivity activity;

    public BillingObserver(BillingActivity context, int kind) {
        this.kind = kind;
        this.activity = context;
    }

    @Override
    public final void onChanged(Object value) {
        BillingActivity activity = this.activity;
        switch (kind) {


            case 0:
                Long it = (Long) value;
                int flag0 = BillingActivity.DEFAULT_FLAG;
                activity.bindPriceButtons();
                return;


            case 1:
                ResultCode resultCode = (ResultCode) value;
                int flag = BillingActivity.DEFAULT_FLAG;
                // A null result counts as a plain failure, not as a user cancel.
                if (resultCode == null) {
                    activity.onPurchaseFailed(false);
                    return;
                }
                switch (resultCode) {
                    case SUCCESS:
                        String source = activity.billSource;
                        EventParam sourceParam = new EventParam("source", source);
                        Integer openCount = DeviceUtils.getOpenCount();
                        EventParam openCountParam = new EventParam("total_open_app_count", openCount);
                        PairingCache spUtils = DeviceUtils.spUtils;
                        // The three parameters go into the bundle in this order: source,
                        // total_open_app_count, first_open_days.
                        EventParam[] params = new EventParam[3];
                        params[0] = sourceParam;
                        params[1] = openCountParam;
                        // Returns -1 when no first-open day is stored. In that case the result at
                        // 128 becomes the current epoch day plus one instead of an elapsed count.
                        int firstOpenDay = ((SharedPreferences) spUtils.prefs).getInt("SP_FIRST_OPEN_DAY", -1);
                        // days since the epoch minus the stored day of the first launch
                        Integer firstOpenDays = (int) (System.currentTimeMillis() / 86400000) - firstOpenDay;
                        // Example: with a stored day of 19000 and 19005 as today's epoch day,
                        // first_open_days is 5.
                        params[2] = new EventParam("first_open_days", firstOpenDays);
                        DeviceUtils.logEvent("remove_ad_purchase_activated", MiscUtils.bundleOf(params));
                        activity.getViewModel();
                        // The flag is set before showSuccessAnimation runs, so anything that callback
                        // reads already sees ads removed.
                        AdRemoval.adRemoveEnabled = true;
                        activity.showSuccessAnimation();
                        break;
                    case USER_CANCELLED:
                        // Only USER_CANCELLED passes true. Every other non-success code passes false.
                        activity.onPurchaseFailed(true);
                        break;
                    default:
                        activity.onPurchaseFailed(false);
                }
                return;


            default:
                Long it4 = (Long) value;
                int flag4 = BillingActivity.DEFAULT_FLAG;
                activity.getViewModel();
                if (AdRemoval.adRemoveEnabled) {
                    String result = activity.getString(R.string.string_purchase_success);
                    Boolean falseValue = Boolean.FALSE;
                    // at most one toast every two seconds
                    if (System.currentTimeMillis() - AppUtils.lastTimestamp >= 2000L) {
                        // The timestamp is updated before the toast is shown. After a toast at
                        // 10000 ms, a call at 11500 ms is skipped because 1500 is less than 2000,
                        // and a call at 12000 ms shows the toast again.
                        AppUtils.lastTimestamp = System.currentTimeMillis();
                        MirrorApp app = AppUtils.mirrorApp;
                        // falseValue never equals TRUE, so this always picks LENGTH_SHORT.
                        Toast.makeText(app, result, falseValue.equals(Boolean.TRUE) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
                    }
                    Handler handler = MainThreadUtils.mainHandler;
                    androidx.activity.TargetTask action = new androidx.activity.TargetTask(activity, 16);
                    // The task runs on the main thread 500 ms later, and only when ads were
                    // already removed.
                    handler.postDelayed(action, 500L);
                }
        }


    }
}
