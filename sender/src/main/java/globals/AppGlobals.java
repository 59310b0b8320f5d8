package globals;

import app.billing.BillingRepository;

import storage.PairingCache;

/**
 * Process-wide values MirrorApp sets at start: the common preferences and the billing manager.
 */
public final class AppGlobals {
    /** "COMMON_SP_INSTANCE": bar heights and update markers. */
    public static PairingCache spUtils;
    /** Null when the billing manager could not be built. */
    public static BillingRepository iapManager;
}
