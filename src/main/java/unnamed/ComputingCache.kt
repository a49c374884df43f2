/*
 * Lazily computes and caches one value per class key for locate calls.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

internal class ComputingCache<V>(private val compute: (Class<*>) -> V): TypedServiceLocator<V>() {
    private val cache: ConcurrentHashMap<Class<*>, V?> = ConcurrentHashMap()

    /**
     * Concurrent misses may each run compute, but putIfAbsent keeps the first stored value, and
     * both callers return it.
     */
    override fun locate(key: Class<*>): V =
        cache[key]
            ?: compute(key).let { computedValue ->
                cache.putIfAbsent(key, computedValue) ?: computedValue
            }
}
