/*
 * A future completed at most once by a compare-and-set of its value from null. set stores a value,
 * with null mapped to a sentinel, and setException stores a Failure. setFuture copies a finished
 * source's result, or parks a forwarding SetFuture until the source completes. Each successful
 * completion releases waiters, and losing the race returns false.
 */
package app.ads.future;

import java.util.Objects;

import app.concurrent.PendingFuture;

public final class SettableFuture extends FutureBase {
    public final boolean set(Object obj) {
        Object obj2 = obj;
        // Storing a sentinel keeps a null value meaning still pending.
        if (obj2 == null) {
            obj2 = FutureBase.NULL_VALUE;
        }
        if (!FutureBase.helper.casValue(this, (Object) null, obj2)) {
            return false;
        }
        FutureBase.releaseWaiters(this);
        return true;
    }

    public final boolean setException(Throwable th) {
        if (!FutureBase.helper.casValue(this, (Object) null, new Failure(th))) {
            return false;
        }
        FutureBase.releaseWaiters(this);
        return true;
    }


    public final boolean setFuture(PendingFuture pendableFuture) {
        Objects.requireNonNull(pendableFuture);
        Object obj = this.value;
        if (obj == null) {
            if (pendableFuture.isDone()) {
                Object futureValue = FutureBase.getFutureValue(pendableFuture);
                if (!FutureBase.helper.casValue(this, (Object) null, futureValue)) {
                    return false;
                }
                FutureBase.releaseWaiters(this);
                return true;
            }
            // Not done yet: park a forwarding listener as the value until the source completes.
            SetFuture setFuture = new SetFuture(this, pendableFuture);
            if (FutureBase.helper.casValue(this, (Object) null, setFuture)) {
                try {
                    pendableFuture.addListener(setFuture, DirectExecutor.INSTANCE);
                } catch (Throwable th) {
                    Failure failure;
                    try {
                        failure = new Failure(th);
                    } catch (Throwable ignored) {
                        failure = Failure.FALLBACK;
                    }
                    // If adding the listener throws, the parked SetFuture is swapped for a
                    // failure, but only if it is still the value; true is returned either way.
                    FutureBase.helper.casValue(this, setFuture, failure);
                    return true;
                }
                return true;
            }
            // The race was lost, so the value is reread to see whether it was a cancellation.
            obj = this.value;
        }
        // A cancellation already recorded here is passed on to the source.
        if (obj instanceof Cancellation) {
            pendableFuture.cancel(((Cancellation) obj).cause);
        }
        return false;
    }
}
