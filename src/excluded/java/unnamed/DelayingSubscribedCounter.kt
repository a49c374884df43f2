package unnamed

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

internal class DelayingSubscribedCounter(
    private val scope: CoroutineScope,
    private val repeatOnSubscribedStopTimeout: Long,
) : LifecycleHandler {

    private val subscriptionStateMutable: MutableStateFlow<SubscriptionState?> = unnamed.createStateFlow(SubscriptionState.Unsubscribed)
    val subscriptionState: Flow<SubscriptionState?> =  unnamed.asStateFlow(subscriptionStateMutable)
    private val subscriberCount = AtomicInteger(0)
    /**
     * Both increment and decrement run under this mutex, so the count, the pending stop job and
     * the state change together.
     */
    private var mutex = createMutex()
    private val stopJob = AtomicReference<Job?>(null)


    override suspend fun increment() {
        mutex.withLock {
            subscriberCount.incrementAndGet()

            // A new subscriber cancels any pending delayed stop, so a quick resubscribe never
            // emits Unsubscribed.
            stopJob.getAndSet(null)?.cancel()

            subscriptionStateMutable.value = SubscriptionState.Subscribed
        }
    }

    override suspend fun decrement() {
        mutex.withLock {
            // Never drops below zero; currentCount is the value before decrementing, so 1 means
            // the count is now 0.
            val currentCount = subscriberCount.getAndUpdate { if (it > 0) it - 1 else 0 }

            // The last subscriber leaving schedules a delayed switch to Unsubscribed
            if (currentCount == 1) {
                val oldJob = stopJob.getAndSet(
                    scope.launch {
                        // E.g. with a timeout of 5000 ms, Unsubscribed is emitted 5 seconds after
                        // the last subscriber leaves.
                        delay(repeatOnSubscribedStopTimeout)
                        subscriptionStateMutable.value = SubscriptionState.Unsubscribed
                    }
                )
                // Cancelling the earlier pending stop leaves only the newest timer able to fire.
                oldJob?.cancel()
            }
        }
    }
}
