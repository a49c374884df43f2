package com.ba.mobile.flightbookings.checkin.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container
import unnamed.BoardingPass
import unnamed.BoardingPassRepository
import unnamed.CheckInApplicability
import unnamed.CheckInFlow
import unnamed.CheckInStatus
import unnamed.CheckInStatusUseCase
import unnamed.CheckInTranslationService
import unnamed.ErrorLogger
import unnamed.FeatureFlags
import unnamed.FlightBooking
import unnamed.FlightSegment
import unnamed.LegalRestrictionRepository
import unnamed.LoggedInStateRepository
import unnamed.NextBooking
import unnamed.NextBookingRepository
import unnamed.RetrieveCheckInDataUseCase
import unnamed.TimaticStatus
import unnamed.Translation

class CheckInButtonViewModel(
    private val nextBookingRepository: NextBookingRepository,
    private val retrieveCheckInDataUseCase: RetrieveCheckInDataUseCase,
    private val boardingPassRepository: BoardingPassRepository,
    private val checkInStatusUseCase: CheckInStatusUseCase,
    private val checkInTranslationService: CheckInTranslationService,
    private val legalRestrictionRepository: LegalRestrictionRepository,
    private val loggedInStateRepository: LoggedInStateRepository,
    private val featureFlags: FeatureFlags,
    private val exceptionLoggerV2: ErrorLogger,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel(),
    ContainerHost<CheckInButtonViewModel.ViewState, CheckInButtonViewModel.ViewAction> {

    /**
     * The start-up lambda reads the flight id from saved state, then reloads the button with
     * forceRefresh false on every new subscription, so the data is refetched each time the UI
     * starts collecting.
     */
    override val container = container<ViewState, ViewAction>(ViewState.NotVisible) {
        flightId = savedStateHandle.get<String>(FLIGHT_ID)
        repeatOnSubscription {
            refreshCheckIn(false)
        }
    }

    private var flightId: String? = null

    private suspend fun fetchNextBooking(): NextBooking? {
        // Copied into a local because a mutable property cannot be smart-cast after the null
        // check.
        val flightId = flightId
        // With a saved flight id the button follows that flight; without one it follows whichever
        // booking the repository returns as next.
        return if (flightId != null) {
            nextBookingRepository.getNextBookingForFlight(flightId)
        } else {
            nextBookingRepository.getNextBooking()
        }
    }

    suspend fun navigateToOnlineCheckInOrNativeCheckIn(
        flightId: String,
        bookingReference: String,
        flightSegment: FlightSegment,
        isExpressCheckInAvailable: Boolean,
    ) {
        // Native check-in needs both the feature flag and express availability; otherwise the user
        // goes straight to online check-in without the legal restriction step.
        if (featureFlags.isNativeCheckInEnabled() && isExpressCheckInAvailable) {
            retrieveLegalRestrictions(false, CheckInFlow.EXPRESS_CHECKIN.flow, flightSegment) {
                navigateToNativeCheckIn(flightId, bookingReference)
            }
        } else {
            navigateToOnlineCheckIn(flightId, bookingReference)
        }
    }

    private fun navigateToOnlineCheckIn(flightId: String, bookingReference: String) =
        intent {
            postSideEffect(ViewAction.NavigateToOnlineCheckIn(flightId, bookingReference))
        }

    fun navigateToNativeCheckIn(flightId: String, bookingReference: String) =
        intent {
            postSideEffect(ViewAction.NavigateToNativeCheckIn(flightId, bookingReference))
        }

    fun navigateToBoardingPass(flightId: String, bookingReference: String) =
        intent {
            // NavigateToBoardingPass takes the booking reference first, the reverse of this
            // method's parameter order.
            postSideEffect(ViewAction.NavigateToBoardingPass(bookingReference, flightId))
        }

    fun boardingPassOptionsButton(flightBooking: FlightBooking): ViewState.Visible =
        ViewState.Visible(checkInStatusText(CheckInStatus.BOARDING_PASS_OPTIONS)) {
            // bookingReference must be non-null here. A null throws when the button is clicked,
            // whereas other handlers fall back to orEmpty().
            navigateToOnlineCheckIn(flightBooking.flightId, flightBooking.bookingReference!!)
        }

    /**
     * Uses the boarding-pass-options text. A click asks the user to choose between online check-in
     * and the boarding pass.
     */
    fun seatingOptionButton(flightBooking: FlightBooking, seatingOption: String): ViewState.Visible =
        ViewState.Visible(checkInStatusText(CheckInStatus.BOARDING_PASS_OPTIONS)) {
            intent {
                handleSeatingOption(flightBooking, seatingOption)
            }
        }

    fun checkInStatusText(checkInStatus: CheckInStatus) = checkInTranslationService.getButtonText(checkInStatus)

    fun refreshData() = intent {
       refreshCheckIn(true)
    }

    suspend fun SimpleSyntax<ViewState, ViewAction>.refreshCheckIn(
        forceRefresh: Boolean,
    ) {
        runCatching {
            val nextBooking = fetchNextBooking()
            if (nextBooking == null) {
                reduce { ViewState.NotVisible }
            } else {
                val boardingPass = boardingPassRepository.getBoardingPass(nextBooking.flightBooking)

                nextBooking.flightBooking.apply {
                    // Order matters: unsupported or restricted check-in hides the button even for
                    // a cancelled flight, and cancellation wins over any boarding pass.
                    if (!isCheckInSupported || isCheckInRestricted) {
                        reduce { ViewState.NotVisible }
                    }
                    else if (isCancelled) {
                        handleCancelledFlow(this)
                    }
                    else if (boardingPass != null) {
                        handleBoardingPassStatus(boardingPass, this)
                    } else {
                        setUpCheckInButton(nextBooking, forceRefresh)
                    }

                }
            }
        }.onFailure {
            // Any failure while building the button is logged and the button is hidden.
            exceptionLoggerV2.logException(it)
            reduce { ViewState.NotVisible }
        }
    }

    suspend fun SimpleSyntax<ViewState, ViewAction>.handleCancelledFlow(
        flight: FlightBooking,
    ) {
        reduce {
            ViewState.CancelledFlight {
                intent {
                    postSideEffect(
                        ViewAction.NavigateToManageMyFlight(flight.flightId, flight.bookingReference.orEmpty())
                    )
                }
            }
        }
    }

    suspend fun SimpleSyntax<ViewState, ViewAction>.handleBoardingPassStatus(
        boardingPass: BoardingPass,
        flightBooking: FlightBooking,
    ) {
        // Clears any loading interstitial before the boarding-pass button replaces the state.
        postSideEffect(ViewAction.LoadingInterstitial(false))
        // An issued pass wins over a pending one; with neither, the whole refresh runs again with
        // forceRefresh true.
        when {
            boardingPass.issuedBoardingPass != null -> reduce {
                ViewState.Visible(checkInStatusText(CheckInStatus.GET_BOARDING_PASS)) {
                    navigateToBoardingPass(flightBooking.flightId, flightBooking.bookingReference.orEmpty())
                }
            }

            boardingPass.pendingBoardingPass != null -> reduce {
                boardingPassOptionsButton(flightBooking)
            }

            else -> refreshCheckIn(true)
        }
    }

    suspend fun SimpleSyntax<ViewState, ViewAction>.handleCheckInApplicability(
        checkInApplicability: CheckInApplicability,
        flightBooking: FlightBooking,
    ) {
        // Hidden only when check-in is closed, the passenger is not checked in, and no pass can be
        // obtained. Being checked in is tested before canGetBoardingPass, so it takes precedence.
        if (!checkInApplicability.isCheckedIn && checkInApplicability.isCheckInClosed &&
            !checkInApplicability.canGetBoardingPass
        ) {
            reduce { ViewState.NotVisible }
        } else if (checkInApplicability.isCheckedIn) {
            handleCheckedInStatus(flightBooking, checkInApplicability)
        } else if (checkInApplicability.canGetBoardingPass) {
            reduce {
                ViewState.Visible(checkInTranslationService.getButtonText(CheckInStatus.GET_BOARDING_PASS)) {
                    intent {
                        issueBoardingPass(flightBooking, checkInApplicability)
                    }
                }
            }
        } else {
            reduce {
                ViewState.Visible(checkInTranslationService.getButtonText(CheckInStatus.CHECK_IN_OPEN)) {
                    navigateToOnlineCheckIn(flightBooking.flightId, flightBooking.bookingReference.orEmpty())
                }
            }
        }
    }

    suspend fun SimpleSyntax<ViewState, ViewAction>.handleCheckedInStatus(
        flightBooking: FlightBooking,
        checkInApplicability: CheckInApplicability,
    ) {
        // Boarding pass options replace the get-boarding-pass button; the early return skips the
        // second reduce.
        if (checkInApplicability.hasBoardingPassOptions) {
            reduce { boardingPassOptionsButton(flightBooking) }
            return
        }
        reduce {
            ViewState.Visible(checkInStatusText(CheckInStatus.GET_BOARDING_PASS)) {
                intent {
                    issueBoardingPass(flightBooking, checkInApplicability)
                }
            }
        }
    }

    fun handleSeatingOption(flightBooking: FlightBooking, seatingOption: String) = intent {
        postSideEffect(
            ViewAction.DisplayMultipleOptionMessage(
                checkInTranslationService.getSeatingOptionMessage(seatingOption),
                primaryAction = {
                    navigateToOnlineCheckIn(flightBooking.flightId, flightBooking.bookingReference.orEmpty())
                },
                secondaryAction = {
                    navigateToBoardingPass(flightBooking.flightId, flightBooking.bookingReference.orEmpty())
                }
            )
        )
    }

    suspend fun SimpleSyntax<ViewState, ViewAction>.handleTimaticStatus(
        timatic: TimaticStatus,
        flightBooking: FlightBooking,
        checkInApplicability: CheckInApplicability,
    ) {
        // CONDITIONAL shows its message and still issues the pass. NO and UNKNOWN show an options
        // button whose click only repeats the message. Any other status leaves the state
        // unchanged.
        when (timatic) {
            TimaticStatus.TIMATIC_OK -> {
                issueBoardingPass(flightBooking, checkInApplicability)
            }

            TimaticStatus.TIMATIC_CONDITIONAL -> {
                postSideEffect(
                    ViewAction.DisplayErrorMessage(checkInTranslationService.getTimaticMessage(timatic))
                )
                issueBoardingPass(flightBooking, checkInApplicability)
            }

            TimaticStatus.TIMATIC_NO, TimaticStatus.TIMATIC_UNKNOWN -> {
                reduce {
                    ViewState.Visible(checkInStatusText(CheckInStatus.BOARDING_PASS_OPTIONS)) {
                        intent {
                            postSideEffect(
                                ViewAction.DisplayErrorMessage(checkInTranslationService.getTimaticMessage(timatic))
                            )
                        }
                    }
                }
            }

            else -> Unit
        }
    }

    suspend fun SimpleSyntax<ViewState, ViewAction>.issueBoardingPass(
        flightBooking: FlightBooking,
        checkInApplicability: CheckInApplicability,
    ) {
        // Both flags are cleared before the legal restriction job is launched, so they are reset
        // whatever that job does.
        checkInStatusUseCase.updateCheckInState(false)
        checkInStatusUseCase.updateBoardingPassState(false)
        val flow = CheckInFlow.BOARDING_PASS.flow
        val segment = flightBooking.flightSegment

        // Once the restrictions are accepted or absent, the checked-in button is shown, and
        // clicking it issues the pass again.
        retrieveLegalRestrictions(false, flow, segment) {
            handleCheckedInStatus(flightBooking, checkInApplicability)
        }
    }

    /**
     * Runs in its own intent, so setUpCheckInButton does not wait for it. The result is discarded
     * and any failure is dropped.
     */
    suspend fun refreshLegalRestrictions(flightSegment: FlightSegment): Job =
        intent {
            runCatching {
                legalRestrictionRepository.getLegalRestrictions(
                    listOf(flightSegment),
                    "",
                    true
                )
            }
        }

    /**
     * Returns as soon as the intent is launched, so callers continue before the dialog or
     * onContinue runs. The interstitial is shown only while the restrictions are fetched.
     */
    suspend fun retrieveLegalRestrictions(
        forceRefresh: Boolean,
        flow: String,
        flightSegment: FlightSegment,
        onContinue: suspend () -> Unit,
    ): Job = intent {
        postSideEffect(ViewAction.LoadingInterstitial(true))

        val translations = legalRestrictionRepository.getLegalRestrictions(
            listOf(flightSegment), flow, forceRefresh
        )

        postSideEffect(ViewAction.LoadingInterstitial(false))

        // The dialog has to be accepted before continuing; otherwise continue straight away.
        if (!translations.isNullOrEmpty()) {
            postSideEffect(
                ViewAction.DisplayLegalRestrictionDialog(
                    translations,
                    flightSegment = flightSegment,
                    primaryAction = {
                        intent {
                            // primaryAction is a plain callback, so a new intent is needed to call
                            // the suspending continuation.
                            onContinue()
                        }
                    }
                )
            )
        } else {
            onContinue()
        }
    }

    suspend fun SimpleSyntax<ViewState, ViewAction>.setUpCheckInButton(
        flight: NextBooking,
        forceRefresh: Boolean,
    ) {
        // The prefetch is started before the check-in data request and is not awaited.
        refreshLegalRestrictions(flight.flightBooking.flightSegment)
        val checkInApplicability =
            retrieveCheckInDataUseCase.retrieveCheckInData(flight.flightBooking, forceRefresh)
        // Checked in order: a pending pass to issue, then a timatic status other than NONE, then
        // applicability; otherwise the online check-in button is shown.
        when {
            checkInStatusUseCase.shouldIssueBoardingPass() ->
                issueBoardingPass(flight.flightBooking, checkInApplicability)

            checkInStatusUseCase.isTimaticCheckRequired() &&
                checkInStatusUseCase.getTimaticStatus() != TimaticStatus.NONE ->
                handleTimaticStatus(
                    checkInStatusUseCase.getTimaticStatus(),
                    flight.flightBooking,
                    checkInApplicability
                )

            flight.flightBooking.isCheckInApplicable ->
                handleCheckInApplicability(checkInApplicability, flight.flightBooking)

            else -> reduce {
                ViewState.Visible(checkInStatusText(CheckInStatus.CHECK_IN_OPEN)) {
                    navigateToOnlineCheckIn(
                        flight.flightBooking.flightId,
                        flight.flightBooking.bookingReference.orEmpty()
                    )
                }
            }
        }

    }

    sealed interface ViewState {
        data object NotVisible : ViewState
        data class Visible(
            val buttonText: String,
            val onClick: () -> Unit,
        ) : ViewState

        /**
         * Defaults to a no-op so a cancelled state can be built without a click handler.
         */
        data class CancelledFlight(val onClick: () -> Unit = NoOpAction) : ViewState
    }


    sealed interface ViewAction {
        data class DisplayErrorMessage(val message: String) : ViewAction
        data class DisplayLegalRestrictionDialog(
            val translations: List<Translation>,
            val flightSegment: FlightSegment,
            val primaryAction: () -> Unit,
        ) : ViewAction

        data class LoadingInterstitial(
            val isLoading: Boolean,
        ) : ViewAction

        data class BoardingPassLoadingDialog(
            val isLoading: Boolean,
        ) : ViewAction

        data class NavigateToOnlineCheckIn(val flightId: String, val bookingReference: String) : ViewAction
        data class NavigateToNativeCheckIn(val flightId: String, val bookingReference: String) : ViewAction
        data class NavigateToBoardingPass(val bookingReference: String, val flightId: String) : ViewAction
        data class NavigateToManageMyFlight(val flightId: String, val bookingReference: String) :
            ViewAction

        data class DisplayContinueMessage(
            val message: String,
            val primaryAction: () -> Unit,
        ) : ViewAction

        data class DisplayMultipleOptionMessage(
            val message: String,
            val primaryAction: () -> Unit,
            val secondaryAction: () -> Unit,
        ) : ViewAction
    }

    private companion object {
        /**
         * Saved-state key for the flight id; when it is absent, the next booking is used.
         */
        private const val FLIGHT_ID = "FlightId"
        private val NoOpAction: () -> Unit = { }
    }
}
