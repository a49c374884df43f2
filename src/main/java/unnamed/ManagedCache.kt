/*
 * Puts a stored value and a network fetch behind one get call per request. get lets concurrent
 * callers share one pending load through a mutex-guarded map. Each load returns the stored value
 * while it is fresh, otherwise fetches and saves, and falls back to the stored value if the fetch
 * throws.
 */
package unnamed

import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ManagedCache<REQUEST, RESPONSE>(
    private val now: () -> Instant,
    private val getDatabase: suspend (REQUEST) -> CachedValue<RESPONSE>?,
    private val cacheTimeToLive: Duration,
    private val throttleTime: Duration,
    private val getNetwork: suspend (REQUEST) -> RESPONSE,
    private val saveDatabase: suspend (REQUEST, CachedValue<RESPONSE>) -> Unit,
) : CacheStore<REQUEST, RESPONSE> {
    private val inFlight = mutableMapOf<REQUEST, Deferred<RESPONSE>>()
    private val mutex = Mutex()

    // Concurrent calls for the same request share one in-flight load
    override suspend fun get(request: REQUEST, forceRefresh: Boolean): RESPONSE =
        coroutineScope {
            val deferred = mutex.withLock {
                inFlight.getOrPut(request) {
                    // Job() detaches the load from this caller's scope, so a cancelled caller does
                    // not cancel it for the others; only the first caller's forceRefresh counts.
                    async(Job()) { cacheOrNetwork(request, forceRefresh) }
                }
            }
            try {
                deferred.await()
            } finally {
                mutex.withLock { inFlight.remove(request) }
            }
        }

    // Serves the cached value while fresh, otherwise fetches; falls back to the stale cache on failure
    private suspend fun cacheOrNetwork(request: REQUEST, forceRefresh: Boolean): RESPONSE {
        val start = now()
        val cachedValue = getDatabase(request)
        if (cachedValue != null) {
            val cacheAge = Duration.between(cachedValue.timestamp, start)
            // With a 10-minute TTL and a 1-minute throttle, age 30 s returns the cache even when
            // forced, and age 5 min returns it only when not forced.
            if (cacheAge < cacheTimeToLive && (!forceRefresh || cacheAge < throttleTime)) {
                return cachedValue.response
            }
        }

        return try {
            val response = getNetwork(request)
            saveDatabase(request, CachedValue(start, response))
            response
        } catch (e: Exception) {
            cachedValue?.response ?: throw e
        }
    }
}
