package unnamed

/**
 * Reads and writes availability results as a CachedValue, and both calls suspend.
 */
interface ResultsStore {
    suspend fun getResults(): CachedValue<RecentSearchesResult>
    suspend fun saveResults(results: CachedValue<RecentSearchesResult>)
}
