package billinglog;

import android.util.Log;

import com.google.android.gms.internal.play_billing.zzfb;
import com.google.android.gms.internal.play_billing.zzff;

/**
 * Records the billing client's events locally, in logcat.
 */
public final class BillingLogger {
    private static final String TAG = "BillingLogger";

    public void logFailure(zzfb entry) {
        Log.d(TAG, String.valueOf(entry));
    }

    public void logLifecycleEvent(zzff entry) {
        Log.d(TAG, String.valueOf(entry));
    }
}
