/*
 * Wraps a StateFlow so that each collect call runs block first and then collects from the source;
 * value and replayCache read straight through without running block.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Returns a StateFlow that invokes [block] as soon as
 * "subscription" occurs.
 */
fun <T> StateFlow<T>.onSubscribe(block: () -> Unit): StateFlow<T> {
    return object : StateFlow<T> {
        override val value: T
            get() = this@onSubscribe.value
        override val replayCache: List<T>
            get() = this@onSubscribe.replayCache
        override suspend fun collect(collector: FlowCollector<T>): Nothing {
            block()
            this@onSubscribe.collect(collector)
        }
    }
}
