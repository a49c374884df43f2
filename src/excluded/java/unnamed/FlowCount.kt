package unnamed

/**
 * Wraps this flow in SubscriptionCountingFlow with subscribedCounter. The out-projected receiver
 * is returned as DistinctMarker<T>.
 */
fun <T> DistinctMarker<out T>.withSubscriptionCounter(subscribedCounter: LifecycleHandler): DistinctMarker<T> {
    return SubscriptionCountingFlow(subscribedCounter, this)
}
