package unnamed

import java.time.Duration

/**
 * Answers a request from the saved value while it is fresh and from the network otherwise
 * (ManagedCache, ThrottledManagedCache, built by createManagedCall and createThrottledManagedCall).
 * forceRefresh asks for a network load unless the saved value is younger than the throttle time.
 */
interface CacheStore<REQUEST, RESPONSE> {
    suspend fun get(request: REQUEST, forceRefresh: Boolean = false): RESPONSE

    suspend operator fun invoke(request: REQUEST, forceRefresh: Boolean = false): RESPONSE = get(request, forceRefresh)

    companion object {
        /** How long a saved value stays fresh when the caller names no time to live. */
        fun defaultTtl(): Duration = Duration.ofMinutes(10)

        /** How young a saved value must be to be served even on forceRefresh. */
        fun defaultThrottle(): Duration = Duration.ofMinutes(1)
    }
}
