package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal abstract class ChannelFlowOperator<S, T>(
    @JvmField
    protected val d: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    /**
     * Collects upstream d into the given collector. Every collection path ends here.
     */
    protected abstract suspend fun q(collector: FlowCollector<T>)

    // Collects upstream in newContext while emitting downstream in the original context
    private suspend fun collectWithContextUndispatched(
        collector: FlowCollector<T>,
        newContext: CoroutineContext
    ) {
        // Upstream runs in newContext, while the wrapped collector emits in the caller's context.
        withContextUndispatched(newContext, withUndispatchedContextCollector(collector, coroutineContext), block = {
            q(it)
        })
    }

    override suspend fun collect(collector: FlowCollector<T>) {
        // fast path -- don't do anything if it does not need to context-shift
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val collectContext = coroutineContext
            val newContext = collectContext + context // compute resulting collect context
            if (newContext == collectContext) // if nothing is being changed
                return q(collector) // fast-path, just delegate
            // Same dispatcher means no thread switch and no channel are needed, only changed
            // context elements.
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                // if dispatcher does not change, do context shift to updated context and continue
                return collectWithContextUndispatched(collector, newContext)
            }
        }
        // Values pass through a channel between a producer coroutine and this collector.
        super.collect(collector) // slow-path default
    }

    override suspend fun produceImpl(scope: ProducerScope<T>) {
        // Each upstream value is sent into the producer's channel.
        q(SendingCollector(scope))
    }

    override fun toString(): String = "$d -> ${super.toString()}"
}
