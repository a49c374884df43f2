package unnamed

class RecentSearchesDatabaseServiceImpl(
    private val dao: RecentSearchDao,
) : ResultsStore {
    /**
     * Null when the DAO has no stored search, and then nothing is converted.
     */
    override suspend fun getRecentSearches(): CachedValue<AvailabilityState>? = dao.getRecentSearches()?.toUiState()

    override suspend fun saveResults(results: CachedValue<AvailabilityState>) =
        dao.insertRecentSearch(
            results
                .toPushStatus(),
        )
}
