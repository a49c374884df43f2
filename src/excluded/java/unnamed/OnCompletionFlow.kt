/*
 * Runs an action after upstream collection ends: with the thrown error on failure, then rethrows
 * that error, or with null on normal completion.
 */
package unnamed

import kotlin.coroutines.coroutineContext

/** Implementation of [onCompletion] operator */
internal class OnCompletionFlow<T>(
    private val upstream: Flow<T>,
    private val action: suspend FlowCollector<T>.(cause: Throwable?) -> Unit
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        try {
            upstream.collect(collector)
        } catch (e: Throwable) {
            // The action runs against a ThrowingCollector holding e; if it throws a different
            // exception, e is attached to it as suppressed and that exception propagates instead.
            ThrowingCollector(e).invokeSafely(action, e)
            throw e
        }
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            safeCollector.action(null)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }
}
