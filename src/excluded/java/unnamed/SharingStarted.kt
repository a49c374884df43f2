/*
 * Turns a subscription-count flow into a flow of replay actions, offering eager, lazy and
 * subscription-timed strategies. The timed one defaults to a zero stop timeout and a replay
 * expiration of Long.MAX_VALUE.
 */
package unnamed

interface SharingStarted {
    public fun command(subscriptionCount: StateFlow<Int>): Flow<ReplayAction>

    public companion object {
        public val Eagerly: SharingStarted = EagerSharingStrategy()

        public val Lazily: SharingStarted = LazySharingStrategy()

        public fun whileSubscribed(stopTimeoutMillis: Long = 0, replayExpirationMillis: Long = Long.MAX_VALUE): SharingStarted =
            StartedWhileSubscribed(stopTimeoutMillis, replayExpirationMillis)
    }
}
