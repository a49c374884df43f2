/*
 * A screen model built on Orbit MVI that shows the signed-in user's recent searches. It starts in
 * Loading. A shared load routine then moves it to Visible or UserDisabled, or asks the screen to
 * finish. That routine runs every time the UI subscribes and again, bypassing the cache, when
 * refreshData is called. Each loaded search gets a callback that turns its domain side effects
 * into this model's navigation side effects.
 */
package unnamed

import androidx.lifecycle.ViewModel
import kotlin.coroutines.cancellation.CancellationException
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.IntentContext
import org.orbitmvi.orbit.syntax.Syntax

internal class RecentSearchesListViewModel(
    private val recentSearchesTranslationService: RecentSearchesTranslationService,
    private val recentSearchesRepository: RecentSearchesRepository2,
    private val featureFlags: FeatureFlags,
    private val exceptionLoggerV2: ExceptionLoggerV2,
    private val baAirportsSqliteDb: BaAirportsSqliteDb,
    private val accountManagerFacade: AccountManagerFacade,
    private val flightSellingManagerFacade: FlightSellingManagerFacade,
) : ViewModel(), ContainerHost<RecentSearchesListViewModel.State, RecentSearchesListViewModel.SideEffect> {

    /**
     * Finish is posted when the feature is off or the user is logged out. ShowGenericErrorMessage
     * is posted after a failed load. The two navigation effects come only from mapped domain side
     * effects.
     */
    sealed interface SideEffect {
        data object Finish : SideEffect
        data object NavigateToFlightAvailability : SideEffect
        data class NavigateToMobileWebFlightSearch(val url: String) : SideEffect
        data object ShowGenericErrorMessage : SideEffect
    }

    sealed interface State {
        data object Loading : State
        data object UserDisabled : State
        /**
         * The refreshing flag marks a reload that is running over a list already on screen.
         */
        data class Visible(val recentSearches: List<RecentSearch>, val refreshing: Boolean) : State
    }

    override val container = container<State, SideEffect>(
        initialState = State.Loading,
        onCreate = {
            // Reload each time the UI subscribes to the container.
            repeatOnSubscription {
                loadRecentSearches(this@container)
            }
        },
    )

    /**
     * Runs the same load path as subscription, but passes forceRefresh as true to the repository.
     */
    fun refreshData() = intent {
        loadRecentSearches(this, forceRefresh = true)
    }

    private suspend fun loadRecentSearches(
        scope: Syntax<State, SideEffect>,
        forceRefresh: Boolean = false,
    ) {
        // Both the feature flag and a logged-in account are needed. If either is missing, the
        // repository is never called.
        if (featureFlags.isRecentSearchesEnabled() && accountManagerFacade.isLoggedIn) {
            // Only a Visible state is marked as refreshing. Loading and UserDisabled stay as they
            // are.
            scope.reduce { reduceToRefreshing() }
        } else {
            scope.postSideEffect(SideEffect.Finish)
            return
        }
        try {
            when (val result = recentSearchesRepository.managedRecentSearches(forceRefresh)) {
                RecentSearchesResult.Disabled -> scope.reduce {
                    reduceToUserDisabled()
                }
                is RecentSearchesResult.Enabled -> scope.reduce {
                    reduceToVisible(result)
                }
            }
        } catch (cancellation: CancellationException) {
            // Cancellation is rethrown so that it is neither logged nor shown to the user as an
            // error.
            throw cancellation
        } catch (throwable: Throwable) {
            exceptionLoggerV2.log(throwable)
            // On failure the refreshing flag is cleared and the previous list is kept. A failure
            // during the first load leaves the state in Loading, with only the error side effect
            // posted.
            scope.reduce {
                when (val current = state) {
                    is State.Visible -> current.copy(refreshing = false)
                    else -> current
                }
            }
            scope.postSideEffect(SideEffect.ShowGenericErrorMessage)
        }
    }

    private fun IntentContext<State>.reduceToRefreshing(): State {
        return when (val state = state) {
            is State.Visible -> state.copy(refreshing = true)
            else -> state
        }
    }

    private fun IntentContext<State>.reduceToUserDisabled(): State {
        return State.UserDisabled
    }

    private fun IntentContext<State>.reduceToVisible(
        result: RecentSearchesResult.Enabled,
    ): State {
        // Every raw search is given this container host and a side-effect mapper, so that actions
        // on it can post this model's side effects.
        val recentSearches = result.results.map { rawRecentSearch ->
            rawRecentSearch.toRecentSearch(
                containerHost = this@RecentSearchesListViewModel,
                recentSearchesTranslationService = recentSearchesTranslationService,
                featureFlags = featureFlags,
                airportsSqliteDb = baAirportsSqliteDb,
                flightSellingManagerFacade = flightSellingManagerFacade,
                mapPostSideEffect = { domainSideEffect ->
                    mapSideEffect(
                        domainSideEffect = domainSideEffect,
                    )
                },
            )
        }

        return State.Visible(
            recentSearches = recentSearches,
            refreshing = false,
        )
    }

    private fun mapSideEffect(
        domainSideEffect: RecentSearchesSideEffect,
    ): SideEffect {
        // The when is used as an expression with no else branch, so any new domain side-effect
        // type needs a branch here before the code will compile.
        return when (domainSideEffect) {
            RecentSearchesSideEffect.ResetSelling -> SideEffect.NavigateToFlightAvailability
            is RecentSearchesSideEffect.LoadUrl -> SideEffect.NavigateToMobileWebFlightSearch(
                url = domainSideEffect.url,
            )
        }
    }
}
