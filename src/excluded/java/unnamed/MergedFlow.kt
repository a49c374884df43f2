/*
 * Merges several flows into one channel-backed flow by collecting every source concurrently in its
 * own child coroutine of the producer scope, so values arrive in whatever order the sources emit
 * them.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Merges the given flows, collecting each of them in its own coroutine into the producer scope.
 */
internal class MergedFlow<T>(
    private val flows: Iterable<Flow<T>>,
    context: CoroutineContext = EmptyCoroutineContext,
    // optional channel capacity
    capacity: Int = -2,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
) : BufferedFlow<T>(context, capacity, onBufferOverflow) {

    override suspend fun collectTo(scope: ProducerScope<T>) {
        val collector = ChannelFlowCollector(scope)
        // One launch per source, all sharing one collector; an empty iterable launches nothing.
        flows.forEach { scope.launch { it.collect(collector) } }
    }

    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow,
    ): BufferedFlow<T> {
        // Keeps the same sources and changes only the buffering settings.
        return MergedFlow(flows, context, capacity, onBufferOverflow)
    }

    /**
     * Passes the stored settings and collectToFun to produceChannel to build the output channel.
     */
    override fun produceImpl(scope: CoroutineScope): ReceiveChannel<T> =
        produceChannel(scope, context, capacity, collectToFun)
}
