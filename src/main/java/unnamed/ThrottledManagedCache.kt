/*
 * Works like ManagedCache but takes the time to live from the stored response instead of a
 * constructor argument. get shares one pending load per request through a mutex-guarded map. The
 * load returns the stored value while it is fresh, otherwise fetches and saves it stamped with the
 * start time, and falls back to the stored value if the fetch throws.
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

class ThrottledManagedCache<REQUEST, RESPONSE : DurationProvider>(
    private val now: () -> Instant,
    private val getDatabase: suspend (REQUEST) -> CachedValue<RESPONSE>?,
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
                    // Job() keeps the load running if this caller is cancelled while others still
                    // await it.
                    async(Job()) { cacheOrNetwork(request, forceRefresh) }
                }
            }
            try {
                deferred.await()
            } finally {
                mutex.withLock { inFlight.remove(request) }
            }
        }

    // The time to live comes from the cached response itself, with a default when it has none
    private suspend fun cacheOrNetwork(request: REQUEST, forceRefresh: Boolean): RESPONSE {
        val start = now()
        val cachedValue = getDatabase(request)
        // A new network response's duration matters only on a later load, after it is read back;
        // with a 2-hour duration and 90-minute age, the stored value is returned unless
        // forceRefresh is set and the age exceeds the throttle.
        val ttl = cachedValue?.response?.duration ?: CacheStore.defaultTtl()
        if (cachedValue != null) {
            val cacheAge = Duration.between(cachedValue.timestamp, start)
            if (cacheAge < ttl && (!forceRefresh || cacheAge < throttleTime)) {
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
