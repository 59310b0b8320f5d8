/*
 * Forwards changes of one SKU's LiveData to listeners; kind 0 is attached to formattedPrices
 * entries and kind 1 to purchaseTimes entries. For kind 0 the new value is read as a String and
 * passed, with status 3, to every non-null status listener in AdRemoval.listeners. This happens
 * once for each SyncLock in the repository's listener list. For any other kind the value is read
 * as a Long and only null-checked.
 */
package app.billing;

import androidx.lifecycle.Observer;

import app.mirror.common.AdRemoval;
import app.mirror.common.SyncLock;
import app.mirror.common.StatusListener;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PriceObserver implements Observer {
    public final int kind;
    public final BillingRepository repository;
    public final Map.Entry entry;

    public PriceObserver(BillingRepository repository, Map.Entry entry, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.entry = entry;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind){
            // The cast requires the observed LiveData to emit a String; any other type throws
            // ClassCastException.
            case 0 : String price = (String)obj;
                Iterator receiverIterator = repository.listeners.iterator();

                // The broadcast repeats once per repository listener: with two SyncLock listeners
                // each status listener receives onStatusChanged(3, price) twice, and with none it
                // receives nothing.
                while(receiverIterator.hasNext()) {
                    SyncLock receiver = (SyncLock)receiverIterator.next();
                    String key = (String) entry.getKey();
                    // A null price throws NullPointerException here, before any status listener is
                    // called in this pass.
                    Intrinsics.checkNotNullExpressionValue(price, "it");
                    receiver.getClass();
                    Intrinsics.checkNotNullParameter(key, "sku");
                    Intrinsics.checkNotNullParameter(" notifyPrice- " + key + "  " + price, "msg");
                    // 通知所有状态监听器价格已更新
                    for (StatusListener statusListener : (CopyOnWriteArrayList<StatusListener>) AdRemoval.listeners) {
                        if (statusListener != null) {
                            statusListener.onStatusChanged(3, price);
                        }
                    }
                }

        break;
            // Every kind other than 0 lands here; the value must be a Long, and no listener method
            // is called.
            default : Long amount = (Long)obj;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                Intrinsics.checkNotNullParameter(entry, "$entry");
                Iterator receiverIterator1 = repository.listeners.iterator();

                while(receiverIterator1.hasNext()) {
                    SyncLock receiver1 = (SyncLock)receiverIterator1.next();
                    String key1 = (String) entry.getKey();
                    Intrinsics.checkNotNullExpressionValue(amount, "price");
                    receiver1.getClass();
                    Intrinsics.checkNotNullParameter(key1, "sku");
                }

        break;
        }
    }
}
