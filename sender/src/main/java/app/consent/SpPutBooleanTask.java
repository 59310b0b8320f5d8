/*
 * Runnable that stores the checked flag under a fixed key in RateUtils.spUtils. If spUtils has not
 * been assigned by the time the task runs, it throws.
 */
package app.consent;

import storage.PairingCache;

import kotlin.jvm.internal.Intrinsics;

public final class SpPutBooleanTask implements Runnable {
    public final boolean checked;

    public SpPutBooleanTask(boolean checked) {
        this.checked = checked;
    }

    @Override
    public final void run() {
        PairingCache pairingCache = RateUtils.spUtils;
        if (pairingCache != null) {
            pairingCache.putBoolean("SP_CURRENT_DAY_HAS_CHECK_IN_APP_RATE", this.checked);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("spUtils");
            throw null;
        }
    }
}
