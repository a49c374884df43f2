/*
 * A cold Flow that emits each array element in order on every collect; an empty array emits
 * nothing.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ArrayFlow<T>(private val array: Array<out T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        for (value in array) {
            collector.emit(value)
        }
    }
}
