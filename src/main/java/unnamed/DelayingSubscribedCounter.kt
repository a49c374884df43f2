/*
 * Tracks subscribers and publishes Subscribed or Unsubscribed, delaying the switch to
 * Unsubscribed. prepare raises the count, cancels any pending stop job and sets Subscribed.
 * release lowers the count and, when it drops from one to zero, launches a job in scope that waits
 * repeatOnSubscribedStopTimeout before setting Unsubscribed. A prepare during that wait cancels
 * the job, so the state stays Subscribed.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

internal class DelayingSubscribedCounter(
    private val scope: CoroutineScope,
    private val repeatOnSubscribedStopTimeout: Long,
) : LifecycleHandler {

    private val subscriptionStateMutable: MutableStateFlow<SubscriptionState?> = MutableStateFlow(SubscriptionState.Unsubscribed)
    val subscriptionState: Flow<SubscriptionState?> = subscriptionStateMutable.asStateFlow()
    private val subscriberCount = AtomicInteger(0)
    /**
     * Both prepare and release run under this mutex, so the count, the pending stop job and
     * the state change together.
     */
    private var mutex = Mutex()
    private val stopJob = AtomicReference<Job?>(null)


    override suspend fun prepare() {
        mutex.withLock {
            subscriberCount.incrementAndGet()

            stopJob.getAndSet(null)?.cancel()

            subscriptionStateMutable.value = SubscriptionState.Subscribed
        }
    }

    override suspend fun release() {
        mutex.withLock {
            // The count never goes below zero: a release at zero returns 0, leaves the count at 0
            // and schedules nothing.
            val currentCount = subscriberCount.getAndUpdate { if (it > 0) it - 1 else 0 }

            // The last subscriber leaving schedules a delayed switch to Unsubscribed
            if (currentCount == 1) {
                val oldJob = stopJob.getAndSet(
                    scope.launch {
                        delay(repeatOnSubscribedStopTimeout)
                        subscriptionStateMutable.value = SubscriptionState.Unsubscribed
                    }
                )
                oldJob?.cancel()
            }
        }
    }
}
