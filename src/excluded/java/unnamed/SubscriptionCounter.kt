/*
 * Counts subscribers and publishes a debounced state: each subscribe bumps the count and sends
 * Subscribed, and an unsubscribe that reaches zero sends Unsubscribed. Unsubscribed is held for
 * stopTimeout, so a resubscribe within that time replaces it, while Subscribed passes at once; the
 * state starts eagerly as Unsubscribed.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class SubscriptionCounter(
    scope: CoroutineScope,
    private val stopTimeout: Long
) : SubscriptionTracker {

    private val subscriptionEvents = Channel<SubscriptionStatus>(Channel.BUFFERED)

    override val subscriptionCount: Flow<SubscriptionStatus> = subscriptionEvents.receiveAsFlow()
        .debounce { if (it == SubscriptionStatus.Unsubscribed) stopTimeout else 0L }
        .stateIn(scope, SharingStarted.Eagerly, SubscriptionStatus.Unsubscribed)

    // Named "d" because the field updater looks it up by that name
    @Volatile
    private var d = 0

    override suspend fun onSubscribe() {
        subscriptionCountUpdater.incrementAndGet(this)
        subscriptionEvents.send(SubscriptionStatus.Subscribed)
    }

    override suspend fun onUnsubscribe() {
        var value: Int
        var newValue: Int
        do {
            value = d
            // The count is clamped at zero, so an extra unsubscribe leaves it at 0 and sends
            // Unsubscribed again, which the state flow does not re-emit as a change.
            newValue = if (value > 0) value - 1 else 0
        } while (!subscriptionCountUpdater.compareAndSet(this, value, newValue))

        if (newValue == 0) {
            subscriptionEvents.send(SubscriptionStatus.Unsubscribed)
        }
    }

    private companion object {
        val subscriptionCountUpdater =
            AtomicIntegerFieldUpdater.newUpdater(SubscriptionCounter::class.java, "d")
    }
}
