/*
 * Stores recent search results through the DAO. Each value is converted to the DAO's type on save
 * and converted back on read.
 */
package unnamed

class RecentSearchesDatabaseServiceImpl(
    private val dao: RecentSearchDao,
) : ResultsStore {
    /**
     * Returns null when the DAO has nothing stored.
     */
    override suspend fun getResults(): CachedValue<RecentSearchesResult>? = dao.getRecentSearches()?.toUiState()

    override suspend fun saveResults(results: CachedValue<RecentSearchesResult>) {
        dao.insertRecentSearch(
            results
                .toPushStatus(),
        )
    }
}
