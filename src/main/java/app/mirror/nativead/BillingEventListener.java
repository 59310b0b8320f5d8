package app.mirror.nativead;

import app.billing.BillingInfo;
import app.mirror.common.BillingListener;
import enums.EnumUtils;
import log.Preconditions;

public final class BillingEventListener implements BillingListener {
    public final MirrorRegionViewModel viewModel;

    public BillingEventListener(MirrorRegionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override // app.mirror.common.BillingListener
    public final void onBillingEvent(int billingEventType, Object param) {
        // param must be non-null even for the kinds that ignore it.
        Preconditions.checkNotNullParameter(param, "param");
        int billingStatusEx = EnumUtils.kindOf(billingEventType);
        // Kind 1 carries a BillingInfo in param, and a different type throws ClassCastException.
        // Kind 2 posts only a timestamp, and other kinds are ignored.
        if (billingStatusEx != 1) {
            if (billingStatusEx == 2) {
                this.viewModel.deviceLiveData.OooOO0O(Long.valueOf(System.currentTimeMillis()));
            }
        } else {
            this.viewModel.statusLiveData.OooOO0O((BillingInfo) param);
        }
    }
}
