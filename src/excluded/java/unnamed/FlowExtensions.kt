/*
 * Wraps the receiver in CountingSubscribableSource, together with the given counter.
 */
package unnamed

fun <T> SubscribableSource<out T>.countSubscriptions(subscribedCounter: SubscriptionCounter): SubscribableSource<T> {
    return CountingSubscribableSource(subscribedCounter, this)
}
