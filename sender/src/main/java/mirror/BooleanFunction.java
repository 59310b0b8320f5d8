/*
 * Wraps a Kotlin one-argument function as a flow collector, so each value emitted into the flow is
 * cast to Boolean and passed to the wrapped function, and emit returns Unit without suspending.
 */
package mirror;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BooleanFunction implements FlowCollector {
    public final Lambda delegate;

    public BooleanFunction(Function1 adResultCallback) {
        // The callback must also be a Lambda, or this cast fails.
        this.delegate = (Lambda) adResultCallback;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation frame) {
        Boolean bool = (Boolean) obj;
        // Unboxing here makes a null emission throw NullPointerException before the delegate is
        // called.
        bool.booleanValue();
        ((Function1) this.delegate).invoke(bool);
        return Unit.INSTANCE;
    }
}
