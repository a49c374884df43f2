/*
 * Passes every emit straight to the wrapped collector, while onSubscription runs the subscription
 * action against a SubscribedCollector bound to the current coroutine context, calls
 * releaseIntercepted on it after the action returns or throws, and then repeats the callback on a
 * wrapped SubscribedFlowCollector.
 */
package unnamed

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector

internal class SubscribedFlowCollector<T>(
    private val collector: FlowCollector<T>,
    private val action: suspend (FlowCollector<T>) -> Unit
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(value)
    }

    suspend fun onSubscription() {
        val safeCollector = SubscribedCollector(collector, currentCoroutineContext())
        try {
            action(safeCollector)
        } catch (e: Throwable) {
            // Releasing before the rethrow gives a failing action the same release step as a
            // successful one.
            safeCollector.releaseIntercepted()
            throw e
        }
        safeCollector.releaseIntercepted()
        // Nested subscribed collectors get their own subscription callback.
        (collector as? SubscribedFlowCollector<*>)?.onSubscription()
    }
}
