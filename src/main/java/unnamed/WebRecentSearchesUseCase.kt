package unnamed

import com.ba.mobile.selling.recentsearches.domain.RecentSearchData

/**
 * Saves a search that the user ran on the mobile web site as a recent search.
 */
interface WebRecentSearchesUseCase {
    suspend fun execute(recentSearchData: RecentSearchData)
}
