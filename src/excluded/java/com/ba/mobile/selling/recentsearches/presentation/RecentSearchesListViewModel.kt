/*
 * Drives the recent-searches list screen through a container whose State is Loading, UserDisabled
 * or a Visible list with a refreshing flag, and whose Effect carries one-off finish, navigation
 * and error events. Loads run from the container's repeatOnSubscription block and from
 * refreshData, which forces a refresh. Each load checks the feature flag and login, fetches from
 * the repository, and maps every item to a RecentSearch whose side effects are turned into this
 * screen's Effects. Failures are logged and reported through a generic error effect.
 */
package com.ba.mobile.selling.recentsearches.presentation

import androidx.lifecycle.ViewModel
import unnamed.AccountManagerFacade
import unnamed.BaAirportsSqliteDb
import unnamed.Container
import unnamed.ContainerHost
import unnamed.ContainerScope
import unnamed.ErrorLogger
import unnamed.FeatureFlags
import unnamed.FlightSellingManagerFacade
import unnamed.RecentSearch
import unnamed.RecentSearchesRepository
import unnamed.RecentSearchesTranslationService
import unnamed.RepositoryResult
import unnamed.container
import unnamed.intent
import unnamed.postSideEffect
import unnamed.reduce
import unnamed.repeatOnSubscription

class RecentSearchesListViewModel(
    private val recentSearchesTranslationService: RecentSearchesTranslationService,
    private val recentSearchesRepository: RecentSearchesRepository,
    private val featureFlags: FeatureFlags,
    private val exceptionLoggerV2: ErrorLogger,
    private val baAirportsSqliteDb: BaAirportsSqliteDb,
    private val accountManagerFacade: AccountManagerFacade,
    private val flightSellingManagerFacade: FlightSellingManagerFacade
) : ViewModel(), ContainerHost<RecentSearchesListViewModel.State, RecentSearchesListViewModel.Effect> {
    sealed interface State {
        data class Visible(
            val recentSearches: List<RecentSearch>,
            val refreshing: Boolean
        ) : State

        data object Loading : State

        data object UserDisabled : State
    }
    sealed interface Effect {
        data object Finish : Effect

        data object NavigateToFlightAvailability : Effect
        data class NavigateToMobileWebFlightSearch(val url: String) : Effect

        data object ShowGenericErrorMessage : Effect
    }

    /**
     * The container starts in Loading, and its non-forced load is run inside repeatOnSubscription.
     */
    override val container: Container<State, Effect> = container(State.Loading) {
        repeatOnSubscription {
            loadRecentSearches()
        }
    }

    /**
     * Runs the same load path as subscription but passes forceRefresh = true through to the
     * repository fetch.
     */
    fun refreshData() =
        intent {
            loadRecentSearches(forceRefresh = true)
        }

    private suspend fun ContainerScope<State, Effect>.loadRecentSearches(forceRefresh: Boolean = false) {
        // Both checks must pass, or Finish is posted and nothing is fetched, so a logged-out user
        // gets Finish even from refreshData.
        if (featureFlags.isRecentSearchesEnabled() && accountManagerFacade.isLoggedIn()) {
            // Keep the current list on screen but mark it as refreshing
            reduce {
                // Only Visible has a refreshing flag, so Loading and UserDisabled are kept
                // unchanged here.
                if (state is State.Visible) {
                    (state as State.Visible).copy(refreshing = true)
                } else {
                    state
                }
            }
        } else {
            postSideEffect(Effect.Finish)
            return
        }

        // Exceptions from fetch and from mapping the items inside reduce both land in onFailure,
        // so one failing entry fails the whole load.
        runCatching {
            when (val result = recentSearchesRepository.fetch(forceRefresh)) {
                // A Loading result replaces whatever is shown, including an existing Visible list.
                RepositoryResult.Loading -> reduce { State.Loading }

                is RepositoryResult.Success -> reduce {
                    // The lambda maps each item-level RecentSearchSideEffect to the matching
                    // Effect, carrying the url across for the mobile web search case.
                    val recentSearches =
                        result.items.map { entry ->
                            entry.toRecentSearch(
                                this@RecentSearchesListViewModel,
                                recentSearchesTranslationService,
                                featureFlags,
                                baAirportsSqliteDb,
                                flightSellingManagerFacade
                            ) { sideEffect: RecentSearchSideEffect ->
                                when (sideEffect) {
                                    RecentSearchSideEffect.NavigateToFlightAvailability ->
                                        Effect.NavigateToFlightAvailability
                                    is RecentSearchSideEffect.NavigateToMobileWebFlightSearch ->
                                        Effect.NavigateToMobileWebFlightSearch(sideEffect.url)
                                }
                            }
                        }
                    // A successful fetch always ends with refreshing cleared.
                    State.Visible(recentSearches, refreshing = false)
                }
            }
        }
            .onFailure {
                // The state is not changed here, so a Visible list that was marked refreshing
                // keeps refreshing = true after a failure.
                exceptionLoggerV2.logException(it)
                postSideEffect(Effect.ShowGenericErrorMessage)
            }
    }
}
