/*
 * Runnable that stores one int through RateUtils.spUtils, with kind choosing which of three keys
 * receives it. Every branch throws if spUtils is still unassigned when the task runs.
 */
package app.consent;

import storage.PairingCache;

import kotlin.jvm.internal.Intrinsics;

/** Writes an int preference off the main thread; {@code kind} selects the key. */
public final class SpWriteTask implements Runnable {
    public final int kind;
    public final int value;

    /**
     * The argument order is reversed from the field order: the first argument is the value and the
     * second is the kind.
     */
    public SpWriteTask(int i, int i2) {
        this.kind = i2;
        this.value = i;
    }

    @Override
    public final void run() {
        // For example, new SpWriteTask(42, 1) writes 42 under the last log-in day key. Kind 0 uses
        // the check-days key, and any kind other than 0 or 1 falls through to the version-code
        // key.
        switch (this.kind) {
            case 0:
                PairingCache pairingCache = RateUtils.spUtils;
                if (pairingCache != null) {
                    // Note that putInt takes the value first and the key second.
                    pairingCache.putInt(this.value, "SP_CURRENT_IN_APP_CHECK_DAYS");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("spUtils");
                    throw null;
                }
            case 1:
                PairingCache pairingCache2 = RateUtils.spUtils;
                if (pairingCache2 != null) {
                    pairingCache2.putInt(this.value, "SP_LAST_LOG_IN_DAY");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("spUtils");
                    throw null;
                }
            default:
                PairingCache pairingCache3 = RateUtils.spUtils;
                if (pairingCache3 != null) {
                    pairingCache3.putInt(this.value, "SP_LAST_VERSION_CODE");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("spUtils");
                    throw null;
                }
        }
    }
}
