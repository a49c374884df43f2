/*
 * A flow that also offers a list snapshot; its collect never returns normally.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

interface ValuesFlow<T> : Flow<T> {
    fun snapshot(): List<T>

    override suspend fun collect(collector: FlowCollector<T>): Nothing
}
