/*
 * Drives the flight availability screen by turning each emission of the availability state
 * repository into one of four UI states, and sending one-off dialogs and navigation as side
 * effects. The store's startup block collects stateRepo.stateFlow and takes the first matching
 * branch: it fetches a fare quote, shows results, loads the destination name and segment data, or
 * shows a results placeholder and loads the segment. Public methods such as changeSearchDate,
 * navigateBack and selectFlightOption run as store intents that read the repository, reduce the UI
 * state and post side effects. Service failures go through handleServiceErrors, which logs them
 * and shows a dialog whose close action navigates back.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ba.mobile.selling.recentsearches.domain.RecentSearchData
import java.time.LocalDate
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

class AvailabilityViewModel(
    private val getLocationAirport: AirportLookup,
    private val stateRepo: AvailabilityStateRepository,
    private val selectionRepo: SelectionRepository,
    private val loadCurrentSegmentData: LoadCurrentSegmentUseCase,
    private val changeSearchDate: ChangeSearchDate,
    private val logger: Logger3,
    private val savedStateHandle: SavedStateHandle,
    private val loadFareQuoteUseCase: LoadFareQuoteUseCase,
    private val screenAnalytics: AvailabilityAnalytics,
    private val trackAvailabilityAnalytics: TrackAvailabilityAnalytics,
    private val updateRecentSearches: UpdateRecentSearches,
    private val paymentParametersRepository: PriceQuoteState
) : ViewModel() {

    /**
     * Holds the running fare quote load from loadFareQuote, so that navigateBack can cancel it
     * while the UI is in LoadingState.
     */
    private var job: Deferred<Unit>? = null

    /**
     * Screen states, replaced through reduce. The reducer receives the current state as its
     * receiver, so it can cast it or copy it.
     */
    sealed interface UiState {
        /**
         * Placeholder shown while one segment's results load, built either from the repository
         * state or, on a date change, from the previous results' locations.
         */
        data class ResultsLoadingState(
            val segmentType: JourneyType,
            val searchDate: LocalDate,
            val calendarDays: Int,
            val segmentLocations: SegmentLocations?
        ) : UiState
        object LoadingState : UiState
        /**
         * Initial state. destinationCity stays null until loadDestinationName finds the airport.
         */
        data class InterstitialState(val destinationCity: String? = null) : UiState
        data class ResultsState(val segmentDetail: SegmentDetail) : UiState
    }

    /**
     * One-off events for the screen. Lambda fields are callbacks the screen invokes, and most of
     * them start a new intent.
     */
    sealed interface SideEffect {
        class AmountSaved(val amountSaved: String) : SideEffect
        /**
         * Shown when a date change raises the price. revertState comes from the ChangeSearchDate
         * result and is passed through unchanged.
         */
        class RevertableAmount(val newAmount: String, val revertState: () -> Unit) : SideEffect
        class ReturnInfoPrompt(
            val returnInfo: DifferentReturnInfo,
            val onAccept: () -> Unit
        ) : SideEffect
        class ErrorMessage(
            val message: String,
            val onCloseClicked: () -> Unit
        ) : SideEffect
        class CloseDialog(val onCloseClicked: () -> Unit) : SideEffect
        class ErrorWithRetry(
            val onCloseClicked: () -> Unit = {},
            val onRetryClicked: () -> Unit
        ) : SideEffect
        class ContinueAction(val onContinue: () -> Unit) : SideEffect
        object ClearError : SideEffect
        object FetchQuote : SideEffect
        object ShowPriceBreakdown : SideEffect
        object NavigateToSearch : SideEffect
        object NavigateBack : SideEffect
        object FlightInPast : SideEffect
    }

    /**
     * Starts in InterstitialState. The builder block records the availability analytics event,
     * then collects the repository state for as long as the store's scope lives.
     */
    val store = StateStore<UiState, SideEffect>(
        scope = viewModelScope,
        initialState = UiState.InterstitialState()
    ) {
        intent { trackAvailabilityAnalytics.trackAvailability() }

        // Branch order matters. A state needing a fare quote is handled before one with results,
        // and a segment that is not ready gets the interstitial destination lookup instead of the
        // results placeholder.
        stateRepo.stateFlow.collect { state ->
            when {
                state.isFetchQuoteRequired() -> {
                    AppLogger.info("Getting Fare quote")
                    loadFareQuote()
                }
                state.hasResults() -> {
                    reduce {
                        UiState.ResultsState(state.toSegmentDetail())
                    }
                    intent {
                        // fromPlanTripScreen is true only when the "FromPlan" entry equals true,
                        // and a missing key gives false. The data lambda needs "RssSearchData" in
                        // the handle and throws when invoked without it.
                        updateRecentSearches(
                            fromPlanTripScreen = savedStateHandle.get<Any>("FromPlan") == true,
                            provideRecentSearchData = { savedStateHandle.get<RecentSearchData>("RssSearchData")!! }
                        )
                    }
                }
                // The destination lookup runs in its own intent, so loadCurrentSegment starts
                // without waiting for it.
                !state.isSegmentReady() -> {
                    intent {
                        loadDestinationName(state)
                    }
                    loadCurrentSegment()
                }
                else -> {
                    showResultsLoading(state)
                    loadCurrentSegment()
                }
            }
        }
    }

    /**
     * Takes effect only while results are shown. In any other UI state the intent does nothing.
     */
    fun changeSearchDate(newSearchDate: LocalDate) {
        store.intent {
            // Captured before the placeholder is reduced, so the error branches below can restore
            // the exact previous results.
            val currentUiState = this.state.value

            val state = stateRepo.currentState()
            // The number of calendar days is carried over from the repository's search params, so
            // the placeholder matches the current strip.
            val currentDays = state.searchParams.calendarDays

            if (currentUiState is UiState.ResultsState) {
                reduce {
                    val results = this as UiState.ResultsState
                    UiState.ResultsLoadingState(
                        state.journeyType(),
                        newSearchDate,
                        currentDays,
                        results.segmentDetail.segmentLocations
                    )
                }

                handleServiceErrors {
                    try {
                        // This calls the injected ChangeSearchDate, not this method. The Unchanged
                        // branch leaves the placeholder, and fresh results arrive through the
                        // repository flow.
                        when (val result = changeSearchDate.changeSearchDate(newSearchDate)) {
                            is ChangeSearchDate.ChangeSearchResult.Unchanged -> {
                                // The store's new availability shows the chosen day's results.
                            }

                            is ChangeSearchDate.ChangeSearchResult.NetworkError -> {
                                // Restores the results captured before loading, then clears any
                                // error shown.
                                reduce { currentUiState }
                                postSideEffect(SideEffect.ClearError)
                            }

                            is ChangeSearchDate.ChangeSearchResult.AmountSaved -> {
                                postSideEffect(SideEffect.AmountSaved(result.amountSaved))
                            }

                            is ChangeSearchDate.ChangeSearchResult.PriceIncrease -> {
                                postSideEffect(SideEffect.RevertableAmount(result.newPrice, result.revertStateAction))
                            }

                            is ChangeSearchDate.ChangeSearchResult.UnknownError -> {
                                postSideEffect(
                                    SideEffect.CloseDialog {
                                        intent {
                                            postSideEffect(SideEffect.NavigateBack)
                                        }
                                    }
                                )
                            }

                            is ChangeSearchDate.ChangeSearchResult.NoOp -> {
                                reduce { currentUiState }
                                // Restores the previous results and offers a continue action that
                                // runs navigateBack.
                                postSideEffect(SideEffect.ContinueAction { navigateBack() })
                            }

                            is ChangeSearchDate.ChangeSearchResult.TimeoutError -> {
                                reduce { currentUiState }
                                postSideEffect(SideEffect.ShowPriceBreakdown)
                            }

                            is ChangeSearchDate.ChangeSearchResult.ServerError -> {
                                reduce { currentUiState }
                                postSideEffect(SideEffect.FlightInPast)
                            }
                        }
                    } catch (e: InternalStateException) {
                        // Retry calls this method again with the same date, which again requires
                        // ResultsState at that time.
                        postSideEffect(
                            SideEffect.ErrorWithRetry(
                                onRetryClicked = { changeSearchDate(newSearchDate) }
                            )
                        )
                    }
                }
            }

        }
    }

    fun onPreviousDateClicked() {
        val state = stateRepo.currentState()
        // Moves the search back one week. For example, a departure on the 10th becomes the 3rd.
        // onNextDateClicked adds seven days in the same way.
        val searchDate = state.currentSearch().departureDate.minusDays(7)
        changeSearchDate(searchDate)
    }

    fun onNextDateClicked() {
        val state = stateRepo.currentState()
        val searchDate = state.currentSearch().departureDate.plusDays(7)
        changeSearchDate(searchDate)
    }

    /**
     * Back handling depends on the UI state. A results placeholder ignores back, results step back
     * one segment when flights are already selected, the interstitial leaves the screen, and a
     * fare quote load is cancelled.
     */
    fun navigateBack() {
        store.intent {
            when (store.state.value) {
                is UiState.ResultsLoadingState -> {
                    // Do nothing, keep loading state
                }

                is UiState.ResultsState -> {
                    val state = stateRepo.currentState()
                    if (state.selectedFlights.isNotEmpty()) {
                        // Steps back one segment in the repository. The new emission reaches the
                        // collector, which rebuilds the UI instead of navigating.
                        stateRepo.update { it.previousSegment() }
                    } else {
                        postSideEffect(SideEffect.NavigateBack)
                    }
                }

                is UiState.InterstitialState -> {
                    postSideEffect(SideEffect.NavigateBack)
                }

                is UiState.LoadingState -> {
                    // Cancelling makes await in loadFareQuote throw CancellationException, which
                    // marks the quote as loaded.
                    job?.cancel()
                }
            }

        }
    }

    /**
     * If the new option yields return info when compared with the last selected flight's option,
     * the intent suspends until the prompt's accept callback resumes it. Without acceptance, the
     * option is never selected.
     */
    fun selectFlightOption(option: FlightOption) {
        store.intent {
            val state = stateRepo.currentState()
            val currentOption = state.selectedFlights.lastOrNull()?.option
            val returnInfo = currentOption?.let { current ->
                differentReturnInfo(current, option)
            }
            if (returnInfo != null) {
                // Wait until the user accepts the return info prompt
                suspendCoroutine<Unit> { continuation ->
                    intent {
                        postSideEffect(SideEffect.ReturnInfoPrompt(returnInfo) { continuation.resume(Unit) })
                    }
                }
            }
            selectionRepo.select(option)
            postSideEffect(SideEffect.NavigateToSearch)
        }
    }

    fun trackScreenInteractions(lifecycle: Lifecycle) {
        store.intent {
            // Passes the store's state together with the lifecycle, so the analytics can follow
            // both.
            screenAnalytics.trackScreenInteractions(state, lifecycle)
        }
    }

    /**
     * Finds the destination airport by the current search's destination code and puts its city
     * into the interstitial.
     */
    private suspend fun StateStore<UiState, SideEffect>.loadDestinationName(
        state: AvailabilityState
    ) {
        handleServiceErrors {
            val destinationCode = state.currentSearch().destinationLocationCode.code

            val destinationName = getLocationAirport.findAirport(destinationCode)

            destinationName?.let {
                // Changes only an InterstitialState. If results arrived first, the state is kept,
                // and a null airport changes nothing.
                reduce {
                    (this as? UiState.InterstitialState)?.copy(destinationCity = it.getCityName()) ?: this
                }
            }
        }

    }

    /**
     * Segment locations come from the locked-in segment and are null when there is none.
     */
    private suspend fun StateStore<UiState, SideEffect>.showResultsLoading(state: AvailabilityState) {
        reduce {
            UiState.ResultsLoadingState(
                state.journeyType(),
                state.currentSearch().departureDate,
                state.searchParams.calendarDays,
                state.lockedInSegment()?.segmentLocations
            )
        }
    }

    /**
     * An InternalStateException gets a retry dialog, whose retry runs this method again in a new
     * intent. Other exceptions reach handleServiceErrors.
     */
    private suspend fun loadCurrentSegment() {
        handleServiceErrors {
            try {
                loadCurrentSegmentData()
            } catch (e: InternalStateException) {
                store.intent {
                    postSideEffect(
                        SideEffect.ErrorWithRetry(
                            onCloseClicked = {
                                intent {
                                    postSideEffect(SideEffect.NavigateBack)
                                }
                            },
                            onRetryClicked = {
                                intent {
                                    loadCurrentSegment()
                                }
                            }
                        )
                    )
                }
            }
        }
    }


    /**
     * Never rethrows. Each Exception from action is logged, a ServiceErrorException shows its
     * message (empty if null), and any other exception shows a close dialog, both navigating back
     * when closed.
     */
    private suspend fun handleServiceErrors(
        action: suspend () -> Unit
    ) {
        try {
            action()
        } catch (e: Exception) {
            logger.log(e)

            store.intent {
                when (e) {
                    is ServiceErrorException -> {
                        postSideEffect(
                            SideEffect.ErrorMessage(e.message.orEmpty()) {
                                intent {
                                    postSideEffect(SideEffect.NavigateBack)
                                }
                            }
                        )
                    }
                    else -> {
                        postSideEffect(
                            SideEffect.CloseDialog {
                                intent {
                                    postSideEffect(SideEffect.NavigateBack)
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Shows LoadingState and runs the quote use case in viewModelScope. Every outcome except a
     * retry ends with fareQuoteLoaded, either at once or when its dialog closes.
     */
    private suspend fun StateStore<UiState, SideEffect>.loadFareQuote() {
        intent {
            reduce {
                UiState.LoadingState
            }

            job =
                viewModelScope.async<Unit> {
                    loadFareQuoteUseCase.loadFareQuote()
                }

            try {
                job!!.await()

                // A missing quote response or quoted trip throws here, which the generic Exception
                // branch logs before showing a close dialog.
                paymentParametersRepository.priceQuoteResponse?.quotedFlightTrip
                    ?: throw NullPointerException("priceQuoteResponse or quotedFlightTrip is null")

                postSideEffect(SideEffect.FetchQuote)

                // Waits 300 ms after posting FetchQuote before fareQuoteLoaded updates the
                // repository.
                delay(300)

                stateRepo.update { it.fareQuoteLoaded() }

            } catch (e: InternalStateException) {
                postSideEffect(
                    SideEffect.ErrorWithRetry(
                        onCloseClicked = {
                            stateRepo.update { it.fareQuoteLoaded() }
                        },
                        onRetryClicked = {
                            intent {
                                loadFareQuote()
                            }
                        }
                    )
                )
            } catch (e: CancellationException) {
                // Reached when navigateBack cancels job during LoadingState. It marks the quote as
                // loaded without showing any dialog.
                stateRepo.update { it.fareQuoteLoaded() }
            } catch (e: Exception) {
                logger.log(e)
                postSideEffect(
                    SideEffect.CloseDialog {
                        stateRepo.update { it.fareQuoteLoaded() }
                    }
                )
            }
        }
    }

    companion object
}
