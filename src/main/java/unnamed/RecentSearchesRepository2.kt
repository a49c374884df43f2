package unnamed

import com.ba.mobile.selling.recentsearches.domain.RecentSearchData

/**
 * The customer's recent searches as the screens read them: a cached copy that is fetched again
 * when forceRefresh is set or nothing is cached, and updates that are sent on to the service.
 * [RecentSearchesRepositoryImpl] implements it over the network service and its local store.
 */
interface RecentSearchesRepository2 {
    suspend fun updateRecentSearches(recentSearchData: RecentSearchData)

    suspend fun managedRecentSearches(forceRefresh: Boolean): RecentSearchesResult
}
