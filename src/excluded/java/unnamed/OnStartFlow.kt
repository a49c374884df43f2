/*
 * Runs a start action through a wrapped collector, releases the wrapper even if the action throws,
 * then collects upstream into the original collector.
 */
package unnamed

import kotlin.coroutines.coroutineContext

/** Implementation of [onStart] operator */
internal class OnStartFlow<T>(
    private val action: suspend FlowCollector<T>.() -> Unit,
    private val upstream: Flow<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            safeCollector.action()
        } finally {
            safeCollector.releaseIntercepted()
        }

        upstream.collect(collector)
    }
}
