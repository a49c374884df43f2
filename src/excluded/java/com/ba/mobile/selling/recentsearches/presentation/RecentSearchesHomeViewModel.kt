/*
 * Drives a home-screen card that shows one of the signed-in user's recent flight searches, using
 * an Orbit MVI container. The container starts NotVisible and, while the screen is subscribed,
 * reloads each time the user-state flow emits, while refreshData forces a reload with the state
 * held now. Each load hides the card when the feature flag is off, the user is not logged in or no
 * searches come back; otherwise it shows the last search as an item whose taps become navigation
 * side effects.
 */
package com.ba.mobile.selling.recentsearches.presentation

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container
import unnamed.BaAirportsSqliteDb
import unnamed.FeatureFlags
import unnamed.FlightSellingManagerFacade
import unnamed.LoggedInStateRepository
import unnamed.RecentSearchItem
import unnamed.RecentSearchesRepository
import unnamed.RecentSearchesResult
import unnamed.RecentSearchesTranslationService
import unnamed.UserState
import unnamed.isLoggedIn

class RecentSearchesHomeViewModel(
    private val recentSearchesTranslationService: RecentSearchesTranslationService,
    private val recentSearchesRepository: RecentSearchesRepository,
    private val featureFlags: FeatureFlags,
    private val baAirportsSqliteDb: BaAirportsSqliteDb,
    private val flightSellingManagerFacade: FlightSellingManagerFacade,
    private val loggedInStateRepository: LoggedInStateRepository
) : ViewModel(), ContainerHost<RecentSearchesHomeViewModel.State, RecentSearchesHomeViewModel.SideEffect> {

    override val container: Container<State, SideEffect> =
        container(
            initialState = State.NotVisible
        ) {
            // Collection restarts whenever a subscriber appears, and collectLatest cancels a load
            // still running when a newer user state arrives, so only the newest state's load
            // finishes.
            repeatOnSubscription {
                loggedInStateRepository.userState().collectLatest {
                    loadRecentSearches(it)
                }
            }
        }

    fun refreshData() = intent {
        // Reads the flow's current value instead of collecting it, so a refresh uses whatever user
        // state is held at that moment.
        val userState = loggedInStateRepository.userState().value
        loadRecentSearches(userState, forceRefresh = true)
    }

    fun showMore() = intent {
        postSideEffect(SideEffect.NavigateToRecentSearches)
    }

    private suspend fun SimpleSyntax<State, SideEffect>.loadRecentSearches(
        userState: UserState,
        forceRefresh: Boolean = false
    ) {
        // Either check alone hides the card; with the flag on but the user logged out, the result
        // is NotVisible and the repository is never called.
        if (featureFlags.isRecentSearchesEnabled().not() || !isLoggedIn(userState)) {
            reduce { State.NotVisible }
            return
        } else {
            // A failed load is treated the same as having no recent searches
            val recentSearchesResult = try {
                recentSearchesRepository.getRecentSearches(forceRefresh)
            } catch (e: Exception) {
                RecentSearchesResult.Empty
            }

            val recentSearches = when (recentSearchesResult) {
                RecentSearchesResult.Empty -> emptyList()
                is RecentSearchesResult.Success -> recentSearchesResult.searches
            }

            // Only the final list element is shown; with three searches returned, the third
            // becomes the card and the others are reached through showMore.
            if (recentSearches.isNotEmpty()) {
                reduce {
                    State.Visible(
                        recentSearch = recentSearches.last().toRecentSearchItem(
                            this@RecentSearchesHomeViewModel,
                            recentSearchesTranslationService,
                            featureFlags,
                            baAirportsSqliteDb,
                            flightSellingManagerFacade
                        ) { sideEffect ->
                            when (sideEffect) {
                                // Translates the item's own side effects into this view model's
                                // SideEffect type, so the screen handles just one kind of
                                // navigation event.
                                RecentSearchSideEffect.OpenFlightAvailability ->
                                    SideEffect.NavigateToFlightAvailability
                                is RecentSearchSideEffect.OpenMobileWebFlightSearch ->
                                    SideEffect.NavigateToMobileWebFlightSearch(sideEffect.url)
                            }
                        }
                    )
                }
            } else {
                reduce { State.NotVisible }
            }
        }
    }

    sealed interface State {
        data object NotVisible : State
        /**
         * Holds exactly one search item, never a list.
         */
        data class Visible(
            val recentSearch: RecentSearchItem
        ) : State
    }

    sealed interface SideEffect {

        data object NavigateToRecentSearches : SideEffect
        data class NavigateToMobileWebFlightSearch(
            val url: String
        ) : SideEffect

        data object NavigateToFlightAvailability : SideEffect
    }
}
