/*
 * Saves a recent search only when the journey is an outbound one-way or return leg, the call comes
 * from the plan-trip screen and the feature flag is on. The current state is read from the
 * repository on every call.
 */
package unnamed

import com.ba.mobile.selling.recentsearches.domain.RecentSearchData

class UpdateRecentSearches(
    private val stateRepo: AvailabilityStateRepository,
    private val accountManagerFacade: FeatureFlags,
    private val logger: Logger,
    private val recentSearchesRepository: RecentSearchesRepository
) {

    suspend operator fun invoke(
        fromPlanTripScreen: Boolean,
        provideRecentSearchData: () -> RecentSearchData
    ) {
        val totalState = stateRepo.currentState()
        val journeyType = totalState.journeyType()
        // The flag is checked last, so isRecentSearchesEnabled runs only when the first two
        // conditions hold. For example, RETURN_OUTBOUND from the plan-trip screen with the flag on
        // saves, while any other journey type returns early.
        val updateRecentSearches =
            (journeyType == JourneyType.ONE_WAY_OUTBOUND || journeyType == JourneyType.RETURN_OUTBOUND)
                    && fromPlanTripScreen && accountManagerFacade.isRecentSearchesEnabled()
        if (!updateRecentSearches) {
            return
        }
        // The data supplier runs only after the checks pass. Every failure is swallowed, and only
        // ServiceErrorException is logged.
        runCatching {
            recentSearchesRepository.saveSearches(provideRecentSearchData())
        }.onFailure { error: Throwable ->
            if (error is ServiceErrorException) {
                logger.log(error)
            }
        }
    }
}
