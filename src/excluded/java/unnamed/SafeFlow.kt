/*
 * A GuardedFlow whose values come from running the given block on each collector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class SafeFlow<T>(@BuilderInference private val block: suspend FlowCollector<T>.() -> Unit) : GuardedFlow<T>() {
    override suspend fun collectValues(collector: FlowCollector<T>) = block(collector)
}
