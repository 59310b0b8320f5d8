/*
 * Listens for status events and, on type 1, recomputes AdManager.adsEnabled from the VIP switch
 * and the ad-removal state, then calls every registered StatusListener only if the value flipped.
 */
package ad.manager;

import app.mirror.common.AdRemoval;

import kotlin.jvm.internal.Intrinsics;

public final class AdStatusEventListener implements app.mirror.common.StatusListener {
    @Override
    public final void onStatusChanged(final int billingEventType, final Object param) {
        com.google.android.gms.ads.internal.client.OutlinedHelpers.checkEnumNotNull(billingEventType, "billingEventType");
        Intrinsics.checkNotNullParameter(param, "param");

        // Any other event type is ignored.
        if (billingEventType == 1) {
            boolean adsEnabledInternal = AdManager.adsEnabled;
            AdManager.adsEnabled = !AdManager.vipDisabled && !AdRemoval.isAdRemoved();
            // Comparing with the old value means repeated events that leave adsEnabled unchanged,
            // e.g. true then true again, notify nobody.
            if (adsEnabledInternal != AdManager.adsEnabled) {
                for (final StatusListener listener : AdManager.statusListeners) {
                    StringBuilder message = new StringBuilder();
                    message.append("notifyStatusChange ").append(AdManager.adsEnabled);
                    message.append(" ");
                    message.append(listener);

                    Intrinsics.checkNotNullParameter(message.toString(), "msg");
                    if (listener != null) {
                        listener.onStatusChanged();
                    }
                }
            }
        }
    }
}
