/*
 * Orbit view model for a home card that shows the first recent search. A load runs on each
 * login-state emission while the UI is subscribed, and again on an explicit refresh. Each load
 * checks the feature flag and the login state, fetches from the repository, and reduces to Visible
 * or NotVisible. Actions on the card item are turned into this screen's navigation side effects
 * through mapSideEffect, while showMore posts its navigation directly.
 */
package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container

class RecentSearchesHomeViewModel(
    private val recentSearchesTranslationService: RecentSearchesTranslationService,
    private val recentSearchesRepository: RecentSearchesRepository2,
    private val featureFlags: FeatureFlags,
    private val baAirportsSqliteDb: BaAirportsSqliteDb,
    private val flightSellingManagerFacade: FlightSellingManagerFacade,
    private val loggedInStateRepository: LoggedInStateRepository,
) : ViewModel(),
    ContainerHost<RecentSearchesHomeViewModel.State, RecentSearchesHomeViewModel.SideEffect> {

    override val container: Container<State, SideEffect> =
        container<State, SideEffect>(State.NotVisible) {
            // Reload whenever the logged-in state changes while the UI is subscribed
            repeatOnSubscription {
                // collectLatest cancels a load that is still running when a newer login state
                // arrives, so a result for an outdated state is never reduced.
                loggedInStateRepository.state.collectLatest {
                    loadRecentSearches(userState = it)
                }
            }
        }

    fun refreshData() = intent {
        // Uses the current login-state snapshot and passes forceRefresh = true, whereas loads
        // driven by the subscription keep the default false.
        loadRecentSearches(loggedInStateRepository.state.value, forceRefresh = true)

    }

    fun showMore() = intent {
        postSideEffect(SideEffect.NavigateToRecentSearches)
    }

    private suspend fun Syntax<State, SideEffect>.loadRecentSearches(
        userState: LoginState,
        forceRefresh: Boolean = false,
    ) {
        // The card is only loaded when the flag is on and someone is signed in (a signed-out load
        // would fetch with the departing member's token); otherwise it is hidden at once.
        if (!featureFlags.isRecentSearchesEnabled() || !userState.isLoggedIn()) {
            reduce { this@loadRecentSearches.resetToNotVisible() }
            return
        }

        // CancellationException is rethrown so that coroutine cancellation, such as from
        // collectLatest, still propagates. Any other exception is treated as an empty list, which
        // hides the card instead of failing.
        val recentSearches = try {
            when(val result = recentSearchesRepository.managedRecentSearches(forceRefresh = forceRefresh)) {
                is RecentSearchesResult.Enabled -> result.results
                RecentSearchesResult.Disabled -> emptyList()
            }
        } catch (ce : CancellationException) {
            throw ce
        } catch (rse : Exception) {
            emptyList()
        }

        // A Disabled result, a caught failure and an empty result all end the same way, as
        // NotVisible.
        if (recentSearches.isNotEmpty()) {
            reduce { this@loadRecentSearches.reduceToVisible(recentSearches) }
        } else {
            reduce { reduceToNotVisible() }
        }
    }

    /**
     * Only the first item is converted. It is given this view model, the services it needs, and
     * mapSideEffect as mapPostSideEffect. The caller guarantees a non-empty list, because first()
     * throws on an empty one.
     */
    private fun Syntax<State, SideEffect>.reduceToVisible(
        recentSearches: List<RecentSearchItem>
    ): State = State.Visible(
        recentSearch = recentSearches.first().toRecentSearch(
            this@RecentSearchesHomeViewModel,
            recentSearchesTranslationService = recentSearchesTranslationService,
            featureFlags = featureFlags,
            airportsSqliteDb=baAirportsSqliteDb,
            flightSellingManagerFacade=flightSellingManagerFacade,
            mapPostSideEffect = { mapSideEffect(it) },
        )
    )

    /**
     * ResetSelling becomes NavigateToFlightAvailability, and LoadUrl becomes the mobile web search
     * carrying that url.
     */
    private fun mapSideEffect(sideEffect: RecentSearchesSideEffect): SideEffect = when (sideEffect) {
        RecentSearchesSideEffect.ResetSelling -> SideEffect.NavigateToFlightAvailability
        is RecentSearchesSideEffect.LoadUrl -> SideEffect.NavigateToMobileWebFlightSearch(
            sideEffect.url
        )
    }

    private fun reduceToNotVisible() = State.NotVisible

    private fun Syntax<State, SideEffect>.resetToNotVisible() =
        State.NotVisible

    /**
     * The container starts as NotVisible, and Visible carries a single RecentSearch.
     */
    sealed interface State {
        data object NotVisible : State
        data class Visible(val recentSearch: RecentSearch) : State
    }

    sealed interface SideEffect {
        data object NavigateToRecentSearches : SideEffect
        data object NavigateToFlightAvailability : SideEffect
        data class NavigateToMobileWebFlightSearch(val url: String) : SideEffect

    }
}
