/*
 * Runs a two-state suspend lambda that passes the source's producer and the action to
 * ValueProducer.invoke, then finishes with Unit. invoke builds a fresh instance through create and
 * starts it, and label records whether the body is starting or resuming.
 */
package app.flow

import app.coroutine.context.Continuation2
import app.coroutine.context.CoroutineScope
import app.coroutine.internal.SuspendLambda
import app.coroutine.callback.Callback
import coroutine.state.SuspendState
import log.Preconditions

class SuspendFlowCollector<T>(
    private val source: FlowSource,
    private val action: SettingViewModel<T>,
    continuation: Continuation2<SuspendFlowCollector<T>>?,
) : SuspendLambda(2, continuation), Callback<CoroutineScope, Continuation2<Unit>, Any?> {
    private var label = 0

    override fun create(value: Any?, completion: Continuation2<*>): Continuation2<*> {
        // Each start gets its own copy bound to the given completion, so label begins at 0.
        return SuspendFlowCollector(source, action, completion as Continuation2<SuspendFlowCollector<T>>?)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation2<Unit>): Any? {
        return (create(p1, p2) as SuspendFlowCollector<T>).invokeSuspend(Unit)
    }

    // Label 0 hands the source's producer to the action; label 1 is the resume after suspension.
    override fun invokeSuspend(value: Any?): Any? {
        val coroutineSuspended: Any = SuspendState.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                Preconditions.throwOnFailure(value)
                // Set before the call so that, if it suspends, the resume takes branch 1 instead
                // of repeating the call.
                label = 1
                if ((ValueProducer.invoke(source.flowHolder.producer as ValueProducer, action, this) === coroutineSuspended)) {
                    return coroutineSuspended
                }
            }

            // On resume, a failed result is rethrown here; otherwise the body completes with Unit.
            1 -> Preconditions.throwOnFailure(value)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
