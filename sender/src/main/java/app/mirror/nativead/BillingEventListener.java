package app.mirror.nativead;

import app.mirror.common.StatusListener;
import app.result.ResultCode;
import enums.EnumUtils;
import kotlin.jvm.internal.Intrinsics;

public final class BillingEventListener implements StatusListener {
    public final MirrorRegionViewModel viewModel;

    public BillingEventListener(MirrorRegionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override // app.mirror.common.StatusListener
    public final void onStatusChanged(int billingEventType, Object param) {
        // param must be non-null even for the kinds that ignore it.
        Intrinsics.checkNotNullParameter(param, "param");
        int billingStatusEx = EnumUtils.ordinal(billingEventType);
        // Kind 1 carries a ResultCode in param, and a different type throws ClassCastException.
        // Kind 2 posts only a timestamp, and other kinds are ignored.
        if (billingStatusEx != 1) {
            if (billingStatusEx == 2) {
                this.viewModel.deviceLiveData.postValue(Long.valueOf(System.currentTimeMillis()));
            }
        } else {
            this.viewModel.statusLiveData.postValue((ResultCode) param);
        }
    }
}
