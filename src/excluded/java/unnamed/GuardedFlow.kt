package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

/**
 * Once invoked [collect], wraps its downstream collector in a [SafeCollector].
 * Child implementations will only need to worry about implementing [collectValues]
 */
abstract class GuardedFlow<T> : Flow<T> {

    /**
     * Final, so subclasses cannot skip the wrapping and implement collectValues instead.
     */
    final override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            collectValues(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    /**
     * Emits the values of this flow into the collector wrapped by [collect]
     */
    abstract suspend fun collectValues(collector: FlowCollector<T>)
}
