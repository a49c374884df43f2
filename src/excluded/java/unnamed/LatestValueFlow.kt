/*
 * Holds the last value passed to put, null before any, and returns it from get.
 */
package unnamed

internal class LatestValueFlow: DataSource2<CachedValue?> {

    private var latest: CachedValue? = null
    suspend fun put(value: CachedValue?) {
        latest = value
    }

    override suspend fun get(): CachedValue? {
        return latest
    }
}
