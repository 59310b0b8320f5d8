/*
 * An androidx Observer whose kind decides how a value from BillingRepository is relayed. Kind 0
 * takes a Boolean and calls AdRemoval.notifyStateChanged once for each SyncLock in the
 * repository's listeners. Any other kind maps an Integer to a ResultCode. It then sends that code,
 * tagged 2, to every non-null StatusListener in AdRemoval.listeners, once for each SyncLock.
 */
package app.billing;

import androidx.lifecycle.Observer;

import app.mirror.common.AdRemoval;
import app.mirror.common.StatusListener;
import app.mirror.common.SyncLock;
import app.result.ResultCode;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class EventForwarder implements Observer {
    public final int kind;
    public final BillingRepository source;

    public EventForwarder(BillingRepository billingRepository, int i) {
        this.kind = i;
        this.source = billingRepository;
    }

    @Override
    public final void onChanged(Object obj) {
        ResultCode resultCode;
        switch (this.kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                // A CopyOnWriteArrayList is iterated over a snapshot, so listeners added or
                // removed during notification do not disturb the loop.
                for (SyncLock syncLock : (CopyOnWriteArrayList<SyncLock>) this.source.listeners) {
                    syncLock.getClass();
                    AdRemoval.notifyStateChanged();
                }
                return;
            default:
                Integer num = (Integer) obj;
                for (SyncLock syncLock2 : (CopyOnWriteArrayList<SyncLock>) this.source.listeners) {
                    Intrinsics.checkNotNullExpressionValue(num, "it");
                    int intValue = num.intValue();
                    // 0 maps to SUCCESS, 1 to USER_CANCELLED, and any other value, for example 7,
                    // to FAILED; a null value fails the not-null check first.
                    if (intValue == 0) {
                        resultCode = ResultCode.SUCCESS;
                    } else if (intValue == 1) {
                        resultCode = ResultCode.USER_CANCELLED;
                    } else {
                        resultCode = ResultCode.FAILED;
                    }
                    syncLock2.getClass();
                    // The loops are nested, so two SyncLocks and three listeners produce six
                    // onStatusChanged calls.
                    for (StatusListener statusListener : (CopyOnWriteArrayList<StatusListener>) AdRemoval.listeners) {
                        if (statusListener != null) {
                            statusListener.onStatusChanged(2, resultCode);
                        }
                    }
                }
                return;
        }
    }
}
