/*
 * Combines several flows by running one collector coroutine per source flow, each sending
 * index-tagged values into a shared channel, while the calling coroutine drains that channel in
 * batches. Each batch updates a shared table of latest values, and once every flow has produced at
 * least one value, the table (or a copy of it) is handed to `transform` after each batch. The
 * channel closes only after the last collector finishes, and that ends the receive loop.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

/**
 * Combines the latest values of several flows into one
 *
 * @param flows source flows
 * @param arrayFactory get array of T
 * @param R flow output type
 * @param transform merge transform
 * */
public suspend fun <R, T> combineInternal(
    flowCollector: FlowCollector<R>,
    flows: Array<Flow<T>>,
    arrayFactory: () -> Array<T?>?,
    transform: suspend (FlowCollector<R>, Array<T?>) -> Unit
) {
    runScoped {
        val size = flows.size
        // With no source flows, nothing is collected and `transform` is never called.
        if (size == 0) return@runScoped
        val latestValues = arrayOfNulls<Any?>(size)
        // The `UNINITIALIZED` marker tells a flow that has not emitted yet apart from one that
        // emitted null, so nulls still count toward `remainingAbsentValues`.
        latestValues.fill(UNINITIALIZED)
        val resultChannel = Channel<IndexedValue<Any?>>(size)
        var remainingAbsentValues = size
        // The count starts at the number of flows, and each collector lowers it when it ends,
        // whether normally or by an exception, so only the last one to finish closes the channel.
        val isClosed = AtomicInteger(size)
        // This is the current batch stamp; a flow whose flag equals it has already given a value
        // in this batch.
        var havePrefetchedValues: Byte = 1
        val prefetchedFlags = ByteArray(size)
        for (i in 0..<size) {
            launch {
                try {
                    flows[i].collect(object : FlowCollector<T> {
                        override suspend fun emit(value: T) {
                            resultChannel.send(IndexedValue(i, value))
                            // Yielding after each send lets the other collectors and the receiver
                            // run, so one fast flow does not fill the channel by itself.
                            yield()
                        }
                    })
                } finally {
                    if (isClosed.decrementAndGet() == 0)
                        resultChannel.close()
                }
            }
        }
        while (true) {
            var value = resultChannel.receiveCatching().getOrNull() ?: break // closed
            // This drains values that are already queued without suspending, until the queue is
            // empty or a flow repeats within the batch.
            while (true) {
                val index = value.index
                val previous = latestValues[index]
                latestValues[index] = value.value
                if (previous === UNINITIALIZED) remainingAbsentValues--
                // a second value from the same flow ends the current batch
                if (prefetchedFlags[index] == havePrefetchedValues) break
                prefetchedFlags[index] = havePrefetchedValues
                value = resultChannel.tryReceive().getOrNull() ?: break
            }
            // `transform` is skipped until every flow has emitted once.
            if (remainingAbsentValues == 0) {
                val args = arrayFactory()
                // Without a factory array, `transform` gets the live table, which later batches
                // keep overwriting.
                if (args == null)
                    @Suppress("UNCHECKED_CAST")
                    transform(flowCollector, latestValues as Array<T?>)
                else {
                    @Suppress("UNCHECKED_CAST")
                    (latestValues as Array<T?>).copyInto(args, 0, 0, size)
                    transform(flowCollector, args)
                }
            }
            // A new stamp starts the next batch, so the flags set in this batch no longer match.
            havePrefetchedValues++
        }
    }
}
