/*
 * Updates recent searches through the repository, letting no failure reach the caller.
 */
package unnamed

import com.ba.mobile.selling.recentsearches.domain.RecentSearchData

internal class WebRecentSearchesUseCaseImpl(
    private val recentSearchesRepository: RecentSearchesRepository2,
    private val exceptionLoggerV2: Logger2
) : WebRecentSearchesUseCase {

    override suspend fun execute(recentSearchData: RecentSearchData) {
        try {
            recentSearchesRepository.updateRecentSearches(recentSearchData)
        }catch (e: Throwable) {
            // Only ServiceErrorException is logged; every other Throwable, coroutine cancellation
            // included, is dropped silently.
            if(e is ServiceErrorException) {
                exceptionLoggerV2.logException(e)
            }
        }
    }
}
