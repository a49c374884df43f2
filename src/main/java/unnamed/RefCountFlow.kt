/*
 * Wraps a flow so that each collection calls prepare on the lifecycle handler before collecting
 * upstream and calls release when collection ends.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RefCountFlow<out T>(
    private val subscribedCounter: LifecycleHandler,
    private val upstream: Flow<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        try {
            subscribedCounter.prepare()
            upstream.collect(collector)
        } finally {
            subscribedCounter.release()
        }
    }
}
