package unnamed

/**
 * Reads and writes availability results as a CachedValue, and both calls suspend. getResults
 * gives null when nothing is stored.
 */
interface ResultsStore {
    suspend fun getResults(): CachedValue<RecentSearchesResult>?
    suspend fun saveResults(results: CachedValue<RecentSearchesResult>)
}
