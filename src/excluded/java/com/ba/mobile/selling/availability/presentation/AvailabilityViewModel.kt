/*
 * Drives a flight availability screen through a StateStore that holds an AvailabilityState and
 * emits one-off AvailabilityEvent effects. When the store starts, it loads the current segment and
 * keeps collecting search-data changes from the state repository, turning each change into a
 * Results state. A date change first shows ResultsLoading, then hands the reload to a use case.
 * Failures are logged and turned into message, close or retry events. Back navigation trims
 * selected options, dismisses the screen or cancels a pending fare quote, depending on the current
 * state.
 */
package com.ba.mobile.selling.availability.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import unnamed.ErrorLogger
import unnamed.FlightOption
import unnamed.FlightSelectionRepository
import unnamed.GetLocationAirport
import unnamed.AvailabilityStateRepository
import unnamed.ChangeSearchDateUseCase
import unnamed.LoadCurrentSegmentDataUseCase
import unnamed.LoadFareQuoteUseCase
import unnamed.ScreenAnalytics
import unnamed.SearchData
import unnamed.SegmentDetail
import unnamed.SegmentLocations
import unnamed.SegmentType
import unnamed.ReturnInfo
import unnamed.StateStore
import unnamed.ServiceException
import unnamed.TrackAvailabilityAnalytics
import unnamed.UpdateRecentSearches
import unnamed.findReturnInfo
import unnamed.toSearchCriteria
import unnamed.toSelection

class AvailabilityViewModel(
    private val getLocationAirport: GetLocationAirport,
    private val stateRepo: AvailabilityStateRepository,
    private val selectionRepo: FlightSelectionRepository,
    private val loadCurrentSegmentData: LoadCurrentSegmentDataUseCase,
    private val changeSearchDate: ChangeSearchDateUseCase,
    private val logger: ErrorLogger,
    private val savedStateHandle: SavedStateHandle,
    private val loadFareQuoteUseCase: LoadFareQuoteUseCase,
    private val screenAnalytics: ScreenAnalytics,
    private val trackAvailabilityAnalytics: TrackAvailabilityAnalytics,
    private val updateRecentSearches: UpdateRecentSearches,
) : ViewModel() {
    /**
     * Set only by loadFareQuote. It runs in viewModelScope rather than inside the store's
     * coroutine, so navigateBack can cancel it while the state is Loading.
     */
    private var fareQuoteJob: Deferred<Unit>? = null

    /**
     * Screen states. Results carries the segment detail that comes from the latest search data.
     */
    sealed interface AvailabilityState {
        data class Interstitial(
            val destinationCity: String? = null,
        ) : AvailabilityState

        object Loading : AvailabilityState
        data class ResultsLoading(
            val segmentType: SegmentType,
            val searchDate: LocalDate,
            val calendarDays: Int,
            val segmentLocations: SegmentLocations?,
        ) : AvailabilityState
        data class Results(val segmentDetail: SegmentDetail) : AvailabilityState
    }

    /**
     * One-off effects for the UI. The lambda fields are callbacks the UI invokes, which feed user
     * choices back into this view model.
     */
    sealed interface AvailabilityEvent {
        class ShowMessageEffect(
            val message: String,
            val onCloseClicked: () -> Unit,
        ) : AvailabilityEvent
        class ShowReturnInfoEffect(
            val returnInfo: ReturnInfo,
            val onAccept: () -> Unit,
        ) : AvailabilityEvent
        object RefreshEffect : AvailabilityEvent
        object DismissEffect : AvailabilityEvent
        class CloseEffect(val onCloseClicked: () -> Unit = { }) : AvailabilityEvent
        object RetryEvent : AvailabilityEvent
        class ErrorWithRetryEffect(
            val onCloseClicked: () -> Unit = { },
            val onRetryClicked: () -> Unit,
        ) : AvailabilityEvent
        object LoadedEffect : AvailabilityEvent
        object FlightSelectedEffect : AvailabilityEvent
        class ContinueEffect(
            val onContinue: () -> Unit,
        ): AvailabilityEvent

        class AmountSavedEffect(val amountSaved: String): AvailabilityEvent
        class RevertAmountEffect(val newAmount: String, val revertState: () -> Unit ): AvailabilityEvent
        object OpenDatePickerEffect : AvailabilityEvent
    }

    /**
     * Starts in Interstitial with no destination city, and stays there until the first search-data
     * change arrives.
     */
    val store = StateStore<AvailabilityState, AvailabilityEvent>(
        viewModelScope,
        AvailabilityState.Interstitial(),
    ) {
        // Launched separately because the collect below never returns, so code placed after it
        // would never run.
        launch { loadCurrentSegment() }

        // Never completes: every change of the search data is applied to this store.
        stateRepo
            .changes()
            .collect { applySearchState(it) }
    }

    /**
     * Acts only while Results is shown; in any other state, including ResultsLoading, the request
     * is dropped. The Results state captured before the update is passed to the use case together
     * with this coroutine's scope.
     */
    fun changeSearchDate(newSearchDate: LocalDate) {
        store.launch {
            val loadedState = store.state.value
            val searchData = stateRepo.current()
            val calendarDays = searchData.searchCriteria.calendarDays
            if (loadedState is AvailabilityState.Results) {
                update {
                    AvailabilityState.ResultsLoading(
                        segmentType = searchData.segmentType,
                        searchDate = newSearchDate,
                        calendarDays = calendarDays,
                        segmentLocations = searchData.segmentLocations,
                    )
                }
                handleServiceErrors {
                    changeSearchDate.load(newSearchDate, this@launch, loadedState)
                }
            }
        }
    }

    /**
     * Catches any Exception and logs it. A ServiceException's message becomes the shown text; any
     * other exception, or a null message, gives an empty string. The message's close callback does
     * nothing.
     */
    private suspend fun handleServiceErrors(action: suspend () -> Unit) {
        try {
            action()
        } catch (e: Exception) {
            logger.log(e)
            store.launch {
                val message = when (e) {
                    is ServiceException -> e.message
                    else -> null
                }
                send(AvailabilityEvent.ShowMessageEffect(message.orEmpty()) {})
            }
        }
    }

    /**
     * A ServiceException is handled here and closes the screen rather than showing a message. Any
     * other exception reaches handleServiceErrors and shows an empty message.
     */
    private suspend fun loadCurrentSegment() = handleServiceErrors {
        try {
            loadCurrentSegmentData.load()
        } catch (e: ServiceException) {
            store.launch {
                send(AvailabilityEvent.CloseEffect { navigateBack() })
            }
        }
    }

    /**
     * Runs for every emission from changes(), so every search-data change replaces the current
     * state with Results.
     */
    private suspend fun StateStore<AvailabilityState, AvailabilityEvent>.applySearchState(
        searchData: SearchData,
    ) = handleServiceErrors {
        applySelection(searchData)
    }

    /**
     * Moves the criteria date back exactly seven days. Like nextWeek, it goes through
     * changeSearchDate, so it has no effect unless Results is shown.
     */
    fun previousWeek() {
        val toSearchCriteria = stateRepo.current().toSearchCriteria()
        val date = toSearchCriteria.date.minusDays(7)
        changeSearchDate(date)
    }

    fun nextWeek() {
        val toSearchCriteria = stateRepo.current().toSearchCriteria()
        val date = toSearchCriteria.date.plusDays(7)
        changeSearchDate(date)
    }

    /**
     * The back action depends on the state. It is ignored during ResultsLoading and dismisses the
     * screen from Interstitial.
     */
    fun navigateBack() {
        store.launch {
            when (store.state.value) {
                is AvailabilityState.ResultsLoading -> Unit
                is AvailabilityState.Results -> {
                    // Each back press removes only the last option, so with two options it takes
                    // two presses to empty the list and a third to dismiss.
                    if (stateRepo.current().options.isNotEmpty()) {
                        stateRepo.updateState { it.copy(options = it.options.dropLast(1)) }
                    } else {
                        send(AvailabilityEvent.DismissEffect)
                    }
                }
                is AvailabilityState.Interstitial -> {
                    send(AvailabilityEvent.DismissEffect)
                }
                is AvailabilityState.Loading -> {
                    // Cancelling makes the await in loadFareQuote throw a CancellationException.
                    // The catch there resets fareQuoteLoaded to false instead of closing the
                    // screen.
                    fareQuoteJob?.cancel()
                }
            }
        }
    }

    /**
     * Shows Loading while the fare quote use case runs. On success it sends LoadedEffect, waits
     * 300 ms, then sets fareQuoteLoaded. A ServiceException offers a retry, which calls this
     * method again.
     */
    private suspend fun StateStore<AvailabilityState, AvailabilityEvent>.loadFareQuote() {
        launch {
            update { AvailabilityState.Loading }
            fareQuoteJob = viewModelScope.async {
                loadFareQuoteUseCase.load()
            }
            try {
                fareQuoteJob!!.await()
                send(AvailabilityEvent.LoadedEffect)
                delay(300L)
                stateRepo.updateState { it.copy(fareQuoteLoaded = true) }
            } catch (e: ServiceException) {
                send(
                    AvailabilityEvent.ErrorWithRetryEffect(
                        onCloseClicked = { navigateBack() },
                        onRetryClicked = { launch { loadFareQuote() } },
                    )
                )
            } catch (e: Exception) {
                // This java.util.concurrent CancellationException is the type coroutine
                // cancellation throws on the JVM. Cancellation therefore only clears the flag,
                // while every other failure is logged and closes the screen.
                if(e !is CancellationException) {
                    logger.log(e)
                    send(AvailabilityEvent.CloseEffect { navigateBack() })
                }else{
                    stateRepo.updateState { it.copy(fareQuoteLoaded = false) }
                }
            }
        }
    }

    /**
     * Replaces whatever state is current, including ResultsLoading, with Results built from the
     * new search data.
     */
    private suspend fun StateStore<AvailabilityState, AvailabilityEvent>.applySelection(
        state: SearchData,
    ) {
        update { AvailabilityState.Results(state.segmentDetail) }
    }

    /**
     * When a flight option is already selected and findReturnInfo yields something for the new
     * option, selection waits for the user to accept. If the callback is never invoked, the
     * coroutine stays suspended and nothing is selected.
     */
    fun selectFlightOption(option: FlightOption) {
        store.launch {
            val selection = stateRepo.current().toSelection()
            val currentOption = selection?.flightOption
            currentOption?.let {
                val returnInfo = it.findReturnInfo(option)
                returnInfo?.let {
                    // Waits until the user accepts the return information.
                    suspendCoroutine<Unit> { continuation ->
                        launch {
                            send(AvailabilityEvent.ShowReturnInfoEffect(returnInfo) {
                                continuation.resume(Unit)
                            })
                        }
                    }
                }
            }
            // Reached directly when there is no current selection or no return info.
            selectionRepo.select(option)
            send(AvailabilityEvent.FlightSelectedEffect)
        }
    }

    fun trackScreenInteractions(lifecycle: Lifecycle) {
        store.launch {
            // Hands the store's state flow and the screen lifecycle to analytics. The tracking
            // runs in the store's coroutine.
            screenAnalytics.track(this@launch.state, lifecycle)
        }
    }

    companion object
}
