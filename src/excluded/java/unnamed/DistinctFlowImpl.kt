/*
 * Re-emits upstream values only when the selected key is not equivalent to the last emitted key,
 * so the first value always passes and later keys compare only against emitted ones.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DistinctFlowImpl<T>(
    private val upstream: Flow<T>,
    private val keySelector: (T) -> Any?,
    private val areEquivalent: (Any?, Any?) -> Boolean
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        // Sentinel compared by identity, so a null first key still counts as a real key.
        var previousKey: Any? = Uninitialized
        upstream.collect { value ->
            val key = keySelector.invoke(value)
            if (previousKey === Uninitialized || !areEquivalent.invoke(previousKey, key)) {
                previousKey = key
                collector.emit(value)
            }
        }
    }
}
