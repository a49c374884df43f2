/*
 * Factory functions that build cache stores with a default time to live, throttle and clock.
 * createManagedCall and createThrottledManagedCall reorder their arguments into the ManagedCache
 * and ThrottledManagedCache constructors. createSuspendManagedCall adapts request-less lambdas
 * onto a ManagedCache keyed by Unit.
 */
package unnamed

import java.time.Duration
import java.time.Instant

fun <REQUEST, RESPONSE> createManagedCall(
    getDatabase: suspend (REQUEST) -> CachedValue<RESPONSE>?,
    saveDatabase: suspend (REQUEST, CachedValue<RESPONSE>) -> Unit,
    getNetwork: suspend (REQUEST) -> RESPONSE,
    cacheTimeToLive: Duration = CacheStore.defaultTtl(),
    throttleTime: Duration = CacheStore.defaultThrottle(),
    now: () -> Instant = ::currentInstantForTtl,
): CacheStore<REQUEST, RESPONSE> = ManagedCache(
    now,
    getDatabase,
    cacheTimeToLive,
    throttleTime,
    getNetwork,
    saveDatabase
)

/**
 * Because every call uses the same Unit key, all concurrent get calls on the returned object share
 * one pending load.
 */
fun <RESPONSE> createSuspendManagedCall(
    getDatabase: suspend () -> CachedValue<RESPONSE>?,
    saveDatabase: suspend (CachedValue<RESPONSE>) -> Unit,
    getNetwork: suspend () -> RESPONSE,
    cacheTimeToLive: Duration = CacheStore.defaultTtl(),
    throttleTime: Duration = CacheStore.defaultThrottle(),
    now: () -> Instant = ::currentInstantForSimple,
): ManagedFlow<RESPONSE> =
    object : ManagedFlow<RESPONSE> {
        // Request-less variant backed by a cache keyed on Unit
        private val cache = createManagedCall<Unit, RESPONSE>(
            { getDatabase() },
            { _, response -> saveDatabase(response) },
            { getNetwork() },
            cacheTimeToLive,
            throttleTime,
            now
        )

        override suspend fun get(forceRefresh: Boolean): RESPONSE = cache.get(Unit, forceRefresh)
    }


/**
 * Takes no time to live because ThrottledManagedCache reads it from each cached response, so only
 * the throttle window is set here.
 */
fun <REQUEST, RESPONSE : DurationProvider> createThrottledManagedCall(
    getDatabase: suspend (REQUEST) -> CachedValue<RESPONSE>?,
    saveDatabase: suspend (REQUEST, CachedValue<RESPONSE>) -> Unit,
    getNetwork: suspend (REQUEST) -> RESPONSE,
    throttleTime: Duration = CacheStore.defaultThrottle(),
    now: () -> Instant = ::currentInstantForThrottle,
): CacheStore<REQUEST, RESPONSE> = ThrottledManagedCache(
    now,
    getDatabase,
    throttleTime,
    getNetwork,
    saveDatabase
)

/**
 * Each factory defaults now to its own clock function, and all of them return the system time;
 * passing another now changes how cache age is measured.
 */
fun currentInstantForSimple(): Instant = Instant.now()
fun currentInstantForTtl(): Instant = Instant.now()
fun currentInstantForThrottle(): Instant = Instant.now()
