/*
 * Wraps a StateFlow so that a callback fires whenever collection starts, while value and
 * replayCache still read straight from the source flow.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

// Wraps this flow so that [block] runs each time a collector subscribes.
fun <T> StateFlow<T>.onSubscribe(block: () -> Unit): StateFlow<T> {
    val originalStateFlow = this
    val newFlow = object : StateFlow<T> {
        override suspend fun collect(collector: FlowCollector<T>): Nothing {
            // Runs once per collect call, before subscribing; if block throws, that collector
            // never subscribes.
            block()
            originalStateFlow.collect(collector)
        }

        override val replayCache: List<T>
            get() = originalStateFlow.replayCache

        override val value: T
            get() = originalStateFlow.value
    }
    return newFlow
}
