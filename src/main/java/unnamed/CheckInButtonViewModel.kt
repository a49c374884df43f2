package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ba.mobile.common.model.bookings.local.FlightSegment
import kotlinx.coroutines.Job
import kotlin.coroutines.cancellation.CancellationException
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax

/**
 * The home check-in button: shows nothing, a cancelled-flight entry or a labelled button for the
 * next flight (or the flight whose id is saved under FLIGHT_ID), and hands dialogs, progress and
 * navigation to its view as side effects. The effect classes (ContainerInitEffect,
 * CheckedInStatusEffect, BoardingPassContinueDialogEffect, ...) call its members with the intent
 * scope they run in.
 */
class CheckInButtonViewModel(
    private val nextBookingRepository: NextBookingRepository,
    private val retrieveCheckInDataUseCase: RetrieveCheckInDataUseCase,
    val boardingPassRepository: BoardingPassRepository2,
    private val checkInStatusUseCase: CheckInStatusUseCase,
    private val checkInTranslationService: CheckInTranslationService,
    private val legalRestrictionRepository: LegalRestrictionRepository,
    val loginRepository: LoggedInStateRepository,
    val applicability: BookingPreferences,
    private val featureFlags: FeatureFlags,
    val logTag: Logger,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel(), ContainerHost<CheckInButtonViewModel.State, CheckInButtonViewModel.SideEffect> {

    /**
     * Reads the flight id from saved state, then reloads the button without forcing a refresh on
     * every new subscription.
     */
    override val container = container<State, SideEffect>(State.NotVisible) {
        flightId = savedStateHandle.get<String>(FLIGHT_ID)
        val scope = this
        repeatOnSubscription {
            loadCheckInState(scope, false)
        }
    }

    private var flightId: String? = null

    private suspend fun fetchNextBooking(): FlightBooking? {
        val flightId = flightId
        // With a saved flight id the button follows that flight; otherwise the next booking's.
        return if (flightId != null) {
            nextBookingRepository.getNextBookingForFlight(flightId)?.booking
        } else {
            nextBookingRepository.getNextBooking()?.booking
        }
    }

    /** Reloads the button with fresh data, as when the home screen is refreshed. */
    fun refreshEasyCheckIn() = intent {
        loadCheckInState(this, true)
    }

    suspend fun startCheckIn(
        flightId: String,
        bookingReference: String,
        flightSegment: FlightSegment,
        isExpressCheckInAvailable: Boolean,
        applicability: CheckInApplicability,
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

    private fun navigateToOnlineCheckIn(flightId: String, bookingReference: String) = intent {
        postSideEffect(SideEffect.NavigateToOnlineCheckIn(bookingReference, flightId))
    }

    fun navigateToNativeCheckIn(flightId: String, bookingReference: String) = intent {
        postSideEffect(SideEffect.NativeCheckInEvent(flightId, bookingReference))
    }

    fun continueWithBoardingPass(flightId: String, bookingReference: String) = intent {
        postSideEffect(SideEffect.IssueBoardingPassEvent(bookingReference, flightId))
    }

    fun boardingPassOptionsButton(flightBooking: FlightBooking): State.ShowBoardingPassState =
        State.ShowBoardingPassState(checkInStatusText(CheckInAction.BOARDING_PASS_OPTIONS)) {
            navigateToOnlineCheckIn(flightBooking.flightId, flightBooking.bookingReference!!)
        }

    /** A click asks the user to choose between online check-in and the boarding pass. */
    fun seatingOptionButton(flightBooking: FlightBooking, seatingOption: String): State.ShowBoardingPassState =
        State.ShowBoardingPassState(checkInStatusText(CheckInAction.BOARDING_PASS_OPTIONS)) {
            handleSeatingOption(flightBooking, seatingOption)
        }

    fun checkInStatusText(checkInStatus: CheckInAction) = checkInTranslationService.checkInStatusText(checkInStatus)

    suspend fun loadCheckInState(container: Syntax<State, SideEffect>, forceRefresh: Boolean) {
        runCatching {
            val booking = fetchNextBooking()
            if (booking == null) {
                container.reduce { State.NotVisible }
            } else {
                // The flight's passengers, as the manage-boarding-pass screen lists them.
                runCatching { nextBookingRepository.loadFlightPassengers(booking.flightId) }
                val boardingPass = boardingPassRepository.getBoardingPassForBooking(booking)
                // Order matters: a flight that the app cannot check in hides the button even when
                // cancelled, and cancellation wins over any boarding pass.
                if (!booking.isOperatedByHomeCarrier || booking.isGroupBooking) {
                    container.reduce { State.NotVisible }
                } else if (booking.isFlightCancelled) {
                    handleCancelledFlow(container, booking)
                } else if (boardingPass.boardingPassDetails != null || boardingPass.isBoardingPassEligible) {
                    handleBoardingPass(container, boardingPass, booking)
                } else {
                    setUpCheckInButton(container, booking, forceRefresh)
                }
            }
        }.onFailure {
            // Cancellation ends the load; any other failure is logged and the button is hidden.
            if (it is CancellationException) throw it
            logTag.logError(it)
            container.reduce { State.NotVisible }
        }
    }

    suspend fun handleCancelledFlow(container: Syntax<State, SideEffect>, flight: FlightBooking) {
        container.reduce {
            State.CancelledFlight {
                intent {
                    postSideEffect(SideEffect.ManageMyFlightEvent(flight.flightId, flight.bookingReference.orEmpty()))
                }
            }
        }
    }

    suspend fun handleBoardingPass(
        container: Syntax<State, SideEffect>,
        boardingPass: BoardingPass,
        flightBooking: FlightBooking,
    ) {
        // Clears any loading interstitial before the boarding-pass button replaces the state.
        container.postSideEffect(SideEffect.RefreshSeats(false))
        // An issued pass wins over a pending one; with neither, the whole load runs again with
        // forceRefresh true.
        when {
            boardingPass.boardingPassDetails != null -> container.reduce {
                State.ShowBoardingPassState(checkInStatusText(CheckInAction.SHOW_BOARDING_PASS)) {
                    continueWithBoardingPass(flightBooking.flightId, flightBooking.bookingReference.orEmpty())
                }
            }

            boardingPass.isBoardingPassEligible -> container.reduce { boardingPassOptionsButton(flightBooking) }

            else -> loadCheckInState(container, true)
        }
    }

    suspend fun updateButtonState(
        container: Syntax<State, SideEffect>,
        flightBooking: FlightBooking,
        applicability: CheckInApplicability,
    ) {
        // Hidden only when check-in is closed, the passenger is not checked in, and no pass can be
        // obtained. Being checked in is tested first, so it takes precedence.
        if (!applicability.isPassengerCheckedIn && applicability.isCheckInTooLateOrClosed &&
            !applicability.isBoardingPassPrinted
        ) {
            container.reduce { State.NotVisible }
        } else if (applicability.isPassengerCheckedIn) {
            handleCheckedInPassenger(container, flightBooking, applicability)
        } else if (applicability.isBoardingPassPrinted) {
            container.reduce {
                State.ShowBoardingPassState(checkInStatusText(CheckInAction.GET_BOARDING_PASS)) {
                    intent { issueBoardingPass(this, flightBooking, applicability) }
                }
            }
        } else {
            // Open check-in starts it natively where the flight allows express check-in, else online.
            container.reduce {
                State.ShowBoardingPassState(checkInStatusText(CheckInAction.CHECK_IN_OPEN)) {
                    intent { CheckInApplicabilityDialogEffect(this@CheckInButtonViewModel, flightBooking, applicability, applicability)(this) }
                }
            }
        }
    }

    suspend fun handleCheckedInPassenger(
        container: Syntax<State, SideEffect>,
        flightBooking: FlightBooking,
        applicability: CheckInApplicability,
    ) {
        // Boarding pass options replace the get-boarding-pass button.
        if (applicability.passengerCheckInDetails != null) {
            container.reduce { boardingPassOptionsButton(flightBooking) }
            return
        }
        container.reduce {
            State.ShowBoardingPassState(checkInStatusText(CheckInAction.GET_BOARDING_PASS)) {
                intent { issueBoardingPass(this, flightBooking, applicability) }
            }
        }
    }

    fun handleSeatingOption(flightBooking: FlightBooking, seatingOption: String) = intent {
        postSideEffect(
            SideEffect.DisplayMultipleOptionMessage(
                checkInTranslationService.seatText(seatingOption),
                onPrimaryClick = {
                    navigateToOnlineCheckIn(flightBooking.flightId, flightBooking.bookingReference.orEmpty())
                },
                onSecondaryClick = {
                    continueWithBoardingPass(flightBooking.flightId, flightBooking.bookingReference.orEmpty())
                }
            )
        )
    }

    suspend fun handleTimaticStatus(
        container: Syntax<State, SideEffect>,
        timatic: TimaticStatus,
        flightBooking: FlightBooking,
        applicability: CheckInApplicability,
    ) {
        // CONDITIONAL shows its message and still issues the pass. NO and UNKNOWN show an options
        // button whose click only repeats the message.
        when (timatic) {
            TimaticStatus.TIMATIC_OK -> issueBoardingPass(container, flightBooking, applicability)

            TimaticStatus.TIMATIC_CONDITIONAL -> {
                container.postSideEffect(
                    SideEffect.DisplayErrorMessage(checkInTranslationService.timaticStatusText(timatic))
                )
                issueBoardingPass(container, flightBooking, applicability)
            }

            TimaticStatus.TIMATIC_NO, TimaticStatus.TIMATIC_UNKNOWN -> container.reduce {
                State.ShowBoardingPassState(checkInStatusText(CheckInAction.BOARDING_PASS_OPTIONS)) {
                    intent {
                        postSideEffect(
                            SideEffect.DisplayErrorMessage(checkInTranslationService.timaticStatusText(timatic))
                        )
                    }
                }
            }

            else -> Unit
        }
    }

    suspend fun issueBoardingPass(
        container: Syntax<State, SideEffect>,
        flightBooking: FlightBooking,
        applicability: CheckInApplicability,
    ) {
        // Both flags are cleared before the legal restriction job is launched.
        checkInStatusUseCase.setRefreshing(false)
        checkInStatusUseCase.setLoading(false)
        // Once the restrictions are accepted or absent, the checked-in button is shown and the
        // boarding pass is issued.
        retrieveLegalRestrictions(false, CheckInFlow.BOARDING_PASS.flow, flightBooking.legacyFlightSegment) {
            handleCheckedInPassenger(container, flightBooking, applicability)
            continueWithBoardingPass(flightBooking.flightId, flightBooking.bookingReference.orEmpty())
        }
    }

    /** Prefetches the restrictions in its own intent; the result and any failure are dropped. */
    fun refreshLegalRestrictions(flightSegment: FlightSegment): Job = intent {
        runCatching {
            legalRestrictionRepository.fetchSegments(listOf(flightSegment), "", true)
        }
    }

    /**
     * Returns as soon as the intent is launched. The interstitial shows only while the
     * restrictions are fetched; a non-empty result must be accepted before onContinue runs.
     */
    fun retrieveLegalRestrictions(
        forceRefresh: Boolean,
        flow: String,
        flightSegment: FlightSegment,
        onContinue: suspend () -> Unit,
    ): Job = intent {
        postSideEffect(SideEffect.RefreshSeats(true))
        val translations = runCatching {
            legalRestrictionRepository.fetchSegments(listOf(flightSegment), flow, forceRefresh)
        }.getOrElse {
            if (it is CancellationException) throw it
            logTag.logError(it)
            postSideEffect(SideEffect.RefreshSeats(false))
            return@intent
        }
        postSideEffect(SideEffect.RefreshSeats(false))
        if (!translations.isNullOrEmpty()) {
            postSideEffect(
                SideEffect.DisplayLegalRestrictionDialog(
                    translations,
                    flightInfo = flightSegment,
                    onButtonClick = { intent { onContinue() } }
                )
            )
        } else {
            onContinue()
        }
    }

    suspend fun setUpCheckInButton(
        container: Syntax<State, SideEffect>,
        flight: FlightBooking,
        forceRefresh: Boolean,
    ) {
        // The prefetch is started before the check-in data request and is not awaited.
        refreshLegalRestrictions(flight.legacyFlightSegment)
        val applicability = retrieveCheckInDataUseCase.loadFlightBooking(flight, forceRefresh)
        // Checked in order: a pass to issue after native check-in, then a timatic status other than
        // NONE after web check-in, then applicability; outside the check-in window (no
        // applicability) no button; otherwise the online check-in button.
        when {
            applicability != null && checkInStatusUseCase.isEnabled() ->
                issueBoardingPass(container, flight, applicability)

            applicability != null && checkInStatusUseCase.isAvailable() &&
                checkInStatusUseCase.loadData() != TimaticStatus.NONE ->
                handleTimaticStatus(container, checkInStatusUseCase.loadData(), flight, applicability)

            applicability != null && applicability.checkInApplicable ->
                updateButtonState(container, flight, applicability)

            applicability == null -> container.reduce { State.NotVisible }

            else -> container.reduce {
                State.ShowBoardingPassState(checkInStatusText(CheckInAction.CHECK_IN_OPEN)) {
                    navigateToOnlineCheckIn(flight.flightId, flight.bookingReference.orEmpty())
                }
            }
        }
    }

    sealed interface State {
        data object NotVisible : State

        data class ShowBoardingPassState(
            val buttonText: String,
            val onClick: () -> Unit,
        ) : State

        /** Defaults to a no-op so a cancelled state can be built without a click handler. */
        data class CancelledFlight(val onClick: () -> Unit = NoOpAction) : State
    }

    sealed interface SideEffect {
        data class DisplayErrorMessage(val errorMessage: String) : SideEffect
        data class DisplayNotOperatedByBa(val message: String) : SideEffect
        data class BoardingPassContinueEffect(val message: String, val onClick: () -> Unit) : SideEffect
        data class DisplayLegalRestrictionDialog(
            val messages: List<TranslationWrapper>,
            val flightInfo: FlightSegment,
            val onButtonClick: () -> Unit,
        ) : SideEffect

        data class LoadingDialog(val visible: Boolean) : SideEffect
        data class RefreshSeats(val visible: Boolean) : SideEffect

        /** With additional info (a passenger flight id) the PDF pass is shown, otherwise the QR pass. */
        data class IssueBoardingPassEvent(
            val bookingReference: String,
            val flightId: String,
            val hasAdditionalInfo: Boolean = false,
            val additionalInfo: String = "",
        ) : SideEffect

        data class NavigateToOnlineCheckIn(val bookingReference: String, val selectedFlight: String) : SideEffect
        data class NativeCheckInEvent(val flightId: String, val pnrCode: String) : SideEffect
        data class ManageMyFlightEvent(val flightId: String, val pnrCode: String) : SideEffect
        data class NavigateToUrl(val url: String) : SideEffect
        data class DisplayMultipleOptionMessage(
            val message: String,
            val onPrimaryClick: () -> Unit,
            val onSecondaryClick: () -> Unit,
        ) : SideEffect

        data class NavigateToNewNativeCheckIn(
            val flightId: String,
            val pnrCode: String,
            val journeyId: String,
            val passengerFlightId: String,
            val passengerId: String,
            val seatNumber: String,
        ) : SideEffect
    }

    private companion object {
        /** Saved-state key for the flight id; when it is absent, the next booking is used. */
        private const val FLIGHT_ID = "FlightId"
        private val NoOpAction: () -> Unit = { }
    }
}
