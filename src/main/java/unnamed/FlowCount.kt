package unnamed

import kotlinx.coroutines.flow.StateFlow

/**
 * Wraps this state flow in SubscriptionCountingFlow with subscribedCounter.
 */
fun <T> StateFlow<T>.withSubscriptionCounter(subscribedCounter: LifecycleHandler): StateFlow<T> {
    return SubscriptionCountingFlow(subscribedCounter, this)
}
