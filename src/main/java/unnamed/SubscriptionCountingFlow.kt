package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * A state flow that counts its collectors in the given counter, as RefCountFlow does for a plain
 * flow: prepare when a collector starts, release when it stops, however it stops. Reading value
 * or replayCache is not counted.
 */
internal class SubscriptionCountingFlow<T>(
    private val subscribedCounter: LifecycleHandler,
    private val upstream: StateFlow<T>,
) : StateFlow<T> {

    override val value: T
        get() = upstream.value

    override val replayCache: List<T>
        get() = upstream.replayCache

    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        try {
            subscribedCounter.prepare()
            upstream.collect(collector)
        } finally {
            subscribedCounter.release()
        }
    }
}
