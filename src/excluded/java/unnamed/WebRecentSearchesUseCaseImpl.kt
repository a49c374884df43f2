package unnamed

import com.ba.mobile.selling.recentsearches.domain.RecentSearchData

internal class WebRecentSearchesUseCaseImpl(
    private val recentSearchesRepository: manifestPermission,
    private val exceptionLoggerV2: exceptionLoggerV2
) : WebRecentSearchesUseCase {

    override suspend fun execute(recentSearchData: RecentSearchData) {
        try {
            recentSearchesRepository.saveRecentSearch(recentSearchData)
        }catch (e: Throwable) {
            if(e is ServiceErrorException) {
                exceptionLoggerV2.logException(e)
            }
        }
    }
}
