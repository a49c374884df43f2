/*
 * Serves recent searches through a managed call that combines a local results store with a network
 * fetch, and runs every network request inside oAuthWrapper.runBlock. Saving a search goes
 * straight to the network and does not write to the local store here.
 */
package unnamed

import com.ba.mobile.selling.recentsearches.domain.RecentSearchData

class RecentSearchesRepositoryImpl(
    private val recentSearchesNetworkService: RecentSearchesRepository,
    private val recentSearchesDatabaseService: ResultsStore,
    private val oAuthWrapper: SuspendBlockRunner
) : RecentSearchesRepository2 {

    /**
     * Network fetches ask the service for 8 searches.
     */
    private val managedRecentSearchesFlow = createSuspendManagedCall(
        getDatabase = { recentSearchesDatabaseService.getResults() },
        saveDatabase = { recentSearchesDatabaseService.saveResults(it) },
        getNetwork = {
            oAuthWrapper.runBlock { recentSearchesNetworkService.fetchSearches(8) }
        }
    )

    override suspend fun updateRecentSearches(recentSearchData: RecentSearchData) {
        oAuthWrapper.runBlock { recentSearchesNetworkService.saveSearches(recentSearchData) }
    }

    override suspend fun managedRecentSearches(forceRefresh: Boolean): RecentSearchesResult {
        return managedRecentSearchesFlow.get(forceRefresh)
    }

    companion object
}
