/*
 * Flow builders: flow and unsafeFlow pass their block straight to sc0 and px5, singleFlow emits
 * its one value on each collect, and arrayFlow wraps its varargs in ArrayFlow.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public fun <T> flow(block: suspend ProducerScope<T>.() -> Unit): Flow<T> {
    return sc0(block)
}

public fun <T> unsafeFlow(block: suspend FlowCollector<T>.() -> Unit): Flow<T> {
    return px5(block)
}

public fun <T> singleFlow(value: T): Flow<T> {
    return object : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            collector.emit(value)
        }
    }
}

public fun <T> arrayFlow(vararg elements: T): Flow<T> {
    return ArrayFlow(elements)
}
