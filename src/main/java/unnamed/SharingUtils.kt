/*
 * Wraps a flow as the upstream of a RefCountFlow with the given counter.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

fun <T> Flow<T>.shareWithSubscriptionCounter(subscribedCounter: LifecycleHandler): Flow<T> {
    return RefCountFlow(
        subscribedCounter = subscribedCounter,
        upstream = this
    )
}
