package mirror;

import core.Unit;
import coroutine.ContinuationHandle;
import flow.ValueCollector;
import functions.AdResultCallback;
import runtime.DialogCallback;

/**
 * Forwards each Boolean from the flow to the wrapped callback and returns Unit at once without
 * suspending.
 */
public final class BooleanFunction implements ValueCollector {
    public final DialogCallback delegate;

    public BooleanFunction(AdResultCallback adResultCallback) {
        // The callback must also be a DialogCallback, or this cast fails.
        this.delegate = (DialogCallback) adResultCallback;
    }

    @Override // flow.ValueCollector
    public final Object emit(Object obj, ContinuationHandle frame) {
        Boolean bool = (Boolean) obj;
        // Unboxing throws on a null value before the callback runs.
        bool.booleanValue();
        ((AdResultCallback) this.delegate).invoke(bool);
        return Unit.INSTANCE;
    }
}
