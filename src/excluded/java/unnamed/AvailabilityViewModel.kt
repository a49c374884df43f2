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
    private val changeSearchDate: ChangeSearchDateUseCase,
    private val logger: Logger3,
    private val savedStateHandle: SavedStateHandle,
    private val loadFareQuoteUseCase: LoadFareQuoteUseCase,
    private val screenAnalytics: ScreenAnalytics,
    private val trackAvailabilityAnalytics: TrackAvailabilityAnalytics,
    private val updateRecentSearches: UpdateRecentSearchesUseCase,
    private val paymentParametersRepository: PaymentParametersRepository
) : ViewModel() {

    private var job: Deferred<Unit>? = null

    sealed interface UiState {
        data class ResultsLoading(
            val segmentType: JourneyType,
            val searchDate: LocalDate,
            val calendarDays: Int,
            val segmentLocations: SegmentLocations?
        ) : UiState
        object LoadingState : UiState
        data class Interstitial(val destinationCity: String? = null) : UiState
        data class Results(val segmentDetail: SegmentDetail) : UiState
    }

    sealed interface Effect {
        class AmountSaved(val amountSaved: String) : Effect
        class RevertableAmount(val newAmount: String, val revertState: () -> Unit) : Effect
        class ReturnInfoPrompt(
            val returnInfo: DifferentReturnInfo,
            val onAccept: () -> Unit
        ) : Effect
        class ErrorMessage(
            val message: String,
            val onCloseClicked: () -> Unit
        ) : Effect
        class CloseDialog(val onCloseClicked: () -> Unit) : Effect
        class ErrorWithRetry(
            val onCloseClicked: () -> Unit = {},
            val onRetryClicked: () -> Unit
        ) : Effect
        class ContinueAction(val onContinue: () -> Unit) : Effect
        object NetworkErrorMessage : Effect
        object FetchQuote : Effect
        object TimeoutErrorMessage : Effect
        object ConfirmSelection : Effect
        object NavigateBack : Effect
        object ServerErrorMessage : Effect
    }

    val store = StateStore<UiState, Effect>(
        scope = viewModelScope,
        initialState = UiState.Interstitial()
    ) {
        // Analytics are tracked once when the store starts, before state collection begins.
        intent { trackAvailabilityAnalytics.trackAvailability() }

        stateRepo.stateFlow.collect { state ->
            when {
                // Branch order matters. A pending fare quote wins over results, and results win
                // over segment loading.
                state.isFetchQuoteRequired() -> {
                    AppLogger.info("Getting Fare quote")
                    loadFareQuote()
                }
                state.hasResults() -> {
                    reduce {
                        UiState.Results(state.toSegmentDetail())
                    }
                    intent {
                        updateRecentSearches(
                            fromPlanFlow = savedStateHandle.get<Any>("FromPlan") == true,
                            onUpdate = { savedStateHandle.get<RecentSearchData>("RssSearchData")!! }
                        )
                    }
                }
                !state.isSegmentReady() -> {
                    // The destination name loads in its own intent, so segment loading below does
                    // not wait for the airport lookup.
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

    fun changeSearchDate(newSearchDate: LocalDate) {
        store.intent {
            // The UI state is captured before it is replaced with ResultsLoading, so the error
            // branches can restore it. The date changes only while Results is shown; in any other
            // state the call does nothing.
            val currentUiState = this.state.value

            val state = stateRepo.currentState()
            val currentDays = state.searchParams().calendarDays()

            if (currentUiState is UiState.Results) {
                reduce {
                    val results = this as UiState.Results
                    UiState.ResultsLoading(
                        state.segmentType(),
                        newSearchDate,
                        currentDays,
                        results.segmentDetail.segmentLocations()
                    )
                }

                handleServiceErrors {
                    try {
                        when (val result = changeSearchDate.changeSearchDate(newSearchDate)) {
                            is ChangeSearchDateUseCase.Result.Unchanged -> {
                                reduce { currentUiState }
                                postSideEffect(Effect.ContinueAction { navigateBack() })
                            }

                            is ChangeSearchDateUseCase.Result.NetworkError -> {
                                reduce { currentUiState }
                                postSideEffect(Effect.NetworkErrorMessage)
                            }

                            is ChangeSearchDateUseCase.Result.AmountSaved -> {
                                postSideEffect(Effect.AmountSaved(result.amountSaved))
                            }

                            is ChangeSearchDateUseCase.Result.PriceIncrease -> {
                                postSideEffect(Effect.RevertableAmount(result.newAmount, result.revertState))
                            }

                            is ChangeSearchDateUseCase.Result.GeneralError -> {
                                postSideEffect(
                                    Effect.CloseDialog {
                                        intent {
                                            postSideEffect(Effect.NavigateBack)
                                        }
                                    }
                                )
                            }

                            is ChangeSearchDateUseCase.Result.NoOp -> {
                            }

                            is ChangeSearchDateUseCase.Result.TimeoutError -> {
                                reduce { currentUiState }
                                postSideEffect(Effect.TimeoutErrorMessage)
                            }

                            is ChangeSearchDateUseCase.Result.ServerError -> {
                                reduce { currentUiState }
                                postSideEffect(Effect.ServerErrorMessage)
                            }
                        }
                    } catch (e: InternalStateException) {
                        postSideEffect(
                            Effect.ErrorWithRetry(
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
        // Steps a whole week back, for example from a Wednesday search to the previous Wednesday.
        val searchDate = state.currentSearch().searchDate().minusDays(7)
        changeSearchDate(searchDate)
    }

    fun onNextDateClicked() {
        val state = stateRepo.currentState()
        // Steps a whole week forward.
        val searchDate = state.currentSearch().searchDate().plusDays(7)
        changeSearchDate(searchDate)
    }

    fun navigateBack() {
        store.intent {
            when (store.state.value) {
                is UiState.ResultsLoading -> {
                    // Do nothing, keep loading state
                }

                is UiState.Results -> {
                    val state = stateRepo.currentState()
                    // With passengers already chosen, back returns to the previous segment instead
                    // of leaving the screen.
                    if (state.passengers().isNotEmpty()) {
                        stateRepo.update { it.previousSegment() }
                    } else {
                        postSideEffect(Effect.NavigateBack)
                    }
                }

                is UiState.Interstitial -> {
                    postSideEffect(Effect.NavigateBack)
                }

                is UiState.LoadingState -> {
                    // Back during a fare quote cancels the load instead of navigating.
                    job?.cancel()
                }
            }

        }
    }

    fun selectFlightOption(option: FlightOption) {
        store.intent {
            val state = stateRepo.currentState()
            val currentOption = state.completedSegment()?.selectedOption()
            val returnInfo = currentOption?.let { current ->
                differentReturnInfo(current, option)
            }
            if (returnInfo != null) {
                // Wait until the user accepts the return info prompt
                suspendCoroutine<Unit> { continuation ->
                    intent {
                        postSideEffect(Effect.ReturnInfoPrompt(returnInfo) { continuation.resume(Unit) })
                    }
                }
            }
            // Reached only after onAccept runs when a return prompt was posted. If the prompt is
            // never accepted, this intent stays suspended and no option is selected.
            selectionRepo.select(option)
            postSideEffect(Effect.ConfirmSelection)
        }
    }

    fun trackScreenInteractions(lifecycle: Lifecycle) {
        store.intent {
            screenAnalytics.trackScreenInteractions(state, lifecycle)
        }
    }

    private suspend fun StateStore<UiState, Effect>.loadDestinationName(
        state: AvailabilityState
    ) {
        handleServiceErrors {
            val destinationCode = state.currentSearch().destinationCode()

            val destinationName = getLocationAirport.findAirport(destinationCode)

            destinationName?.let {
                reduce {
                    (this as? UiState.Interstitial)?.copy(destinationCity = it.getCityName()) ?: this
                }
            }
        }

    }

    private suspend fun StateStore<UiState, Effect>.showResultsLoading(state: AvailabilityState) {
        reduce {
            UiState.ResultsLoading(
                state.segmentType(),
                state.currentSearch().searchDate(),
                state.searchParams().calendarDays(),
                state.lockedInSegment()?.segmentLocations()
            )
        }
    }

    private suspend fun loadCurrentSegment() {
        handleServiceErrors {
            try {
                loadCurrentSegmentData()
            } catch (e: InternalStateException) {
                store.intent {
                    postSideEffect(
                        Effect.ErrorWithRetry(
                            onCloseClicked = {
                                intent {
                                    postSideEffect(Effect.NavigateBack)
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
     * Every Exception is logged. A ServiceException shows its own message and any other exception
     * shows a generic dialog; closing either one navigates back.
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
                    is ServiceException -> {
                        postSideEffect(
                            Effect.ErrorMessage(e.message) {
                                intent {
                                    postSideEffect(Effect.NavigateBack)
                                }
                            }
                        )
                    }
                    else -> {
                        postSideEffect(
                            Effect.CloseDialog {
                                intent {
                                    postSideEffect(Effect.NavigateBack)
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    private suspend fun StateStore<UiState, Effect>.loadFareQuote() {
        intent {
            reduce {
                UiState.LoadingState
            }

            // Stored so that navigateBack can cancel it while LoadingState is shown. Cancelling
            // makes await throw CancellationException, which the handler below turns into
            // fareQuoteLoaded.
            job =
                viewModelScope.async<Unit> {
                    loadFareQuoteUseCase.loadFareQuote()
                }

            try {
                job!!.await()

                // A missing quote response or quoted trip counts as failure. The thrown
                // NullPointerException lands in the generic Exception branch and shows
                // CloseDialog.
                paymentParametersRepository.getPriceQuoteResponse()?.getQuotedFlightTrip()
                    ?: throw NullPointerException("priceQuoteResponse or quotedFlightTrip is null")

                postSideEffect(Effect.FetchQuote)

                // fareQuoteLoaded is applied 300 ms after FetchQuote is posted, so the effect goes
                // out before the state flow emits again.
                delay(300)

                stateRepo.update { it.fareQuoteLoaded() }

            } catch (e: InternalStateException) {
                postSideEffect(
                    Effect.ErrorWithRetry(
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
                stateRepo.update { it.fareQuoteLoaded() }
            } catch (e: Exception) {
                logger.log(e)
                postSideEffect(
                    Effect.CloseDialog {
                        stateRepo.update { it.fareQuoteLoaded() }
                    }
                )
            }
        }
    }

    companion object
}
