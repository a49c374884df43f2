/*
 * Suspending storage for recent searches: saves search data and fetches results given a maximum
 * number of searches.
 */
package unnamed

import com.ba.mobile.selling.recentsearches.domain.RecentSearchData

interface RecentSearchesRepository {

    suspend fun saveSearches(recentSearchesData: RecentSearchData)

    suspend fun fetchSearches(maximumSearchesInResponse: Int): RecentSearchesResult
}
