/*
 * Shows or hides a check-in banner based on login state. The container's creation block reads the
 * saved flight id once, then, while the container has subscribers, collects login events. Each
 * non-failure event loads the next flight and its booking's check-in data, then maps that data to
 * a Visible or NotVisible state; a failure event hides the banner. Clicking the ineligible banner
 * posts a navigation side effect through a separate intent. flightId is written only in the
 * creation block and read by every refresh.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax

class CheckInBannerViewModel(
        private val retrieveCheckInDataUseCase: FlightBookingRepository,
        private val nextBookingRepository: CheckInRepository,
        private val checkInTranslationService: StatusTextFormatter,
        private val loggedInStateRepository: PassengerScreenController,
        private val exceptionLoggerV2: Logger2,
        private val savedStateHandle: SavedStateHandle
): ViewModel(),
        ContainerHost<CheckInBannerViewModel.State, CheckInBannerViewModel.SideEffect> {
    private var flightId: String? = null

    /**
     * Starts as NotVisible, so nothing shows until a refresh reduces a Visible state.
     */
    override val container: Container<State, SideEffect> = container(initialState = State.NotVisible) {
        flightId = savedStateHandle.get<String>("FlightId")
        repeatOnSubscription {
            // collectLatest cancels a refresh still running when a new login state arrives; the
            // resulting CancellationException is rethrown in refreshCheckInBanner rather than
            // logged.
            loggedInStateRepository.uiEvents.collectLatest { loginState ->
                if (loginState.isNotFailure()) {
                    refreshCheckInBanner()
                }
                else {
                    reduce { State.NotVisible }
                }
            }
        }
    }

    // Looks up by the saved flight id when one is set
    private suspend fun loadNextFlight(): NextFlight? {
        // With no saved id, the lookup covers all boarding statuses instead of one flight.
        return if(flightId != null) {
            nextBookingRepository.loadBoardingStatus(flightId!!)
        } else {
            nextBookingRepository.loadAllBoardingStatuses()
        }
    }

    sealed interface State {
        data object NotVisible: State
        data class Visible(val bannerText: String, val onClick: (() -> Unit)? = null): State
    }

    sealed interface SideEffect {
        data class NavigateToOnlineCheckIn(val flightId: String, val bookingReference: String) : SideEffect
    }

    /**
     * onClick is a plain lambda outside the Syntax scope, so it starts its own intent to post the
     * side effect.
     */
    private fun navigateToOnlineCheckIn(flightId: String, bookingReference: String) = intent {
        postSideEffect(SideEffect.NavigateToOnlineCheckIn(flightId, bookingReference))
    }

    private suspend fun Syntax<State, SideEffect>.refreshCheckInBanner() {
        val nextFlight = loadNextFlight()
        if(nextFlight == null) {
            reduce { State.NotVisible }
            return
        }

        // Load failures are logged and hide the banner; a cancellation is passed on.
        try {
            val flightBooking = nextFlight.booking
            retrieveCheckInDataUseCase.loadFlightBooking(flightBooking, true)
                .let { updateBanner(flightBooking, it) }
        }
        catch(throwable: Throwable) {
            if (throwable is CancellationException) throw throwable
            exceptionLoggerV2.log(throwable)
            reduce { State.NotVisible }
        }
    }

    private suspend fun Syntax<State, SideEffect>.updateBanner(
        flightBooking: FlightBooking,
        checkInApplicability: CheckInApplicability?
    ) {
        when {
            // A null result leaves the current state as it is, so a banner from an earlier refresh
            // stays shown.
            checkInApplicability == null -> Unit

            // The flags are nullable, so null never counts as true here. For example, ineligible =
            // true with tooLateOrClosed = null matches neither branch and falls to else, which
            // hides the banner.
            !checkInApplicability.isPassengerCheckedIn &&
            (checkInApplicability.isPassengerIneligibleForCheckIn == true) &&
            checkInApplicability.isCheckInTooLateOrClosed == false -> reduce {
                State.Visible(
                    bannerText = checkInTranslationService.checkInStatusText(CheckInAction.INELIGIBLE_FOR_CHECK_IN),
                    onClick = {
                        navigateToOnlineCheckIn(flightBooking.flightId, flightBooking.bookingReference!!)
                    }
                )
            }

            // This banner has no onClick, so it is shown without a navigation action.
            checkInApplicability.isCheckInTooLateOrClosed == true -> reduce {
                State.Visible(
                    bannerText = checkInTranslationService.checkInStatusText(CheckInAction.CHECK_IN_CLOSED),
                )
            }

            else -> reduce { State.NotVisible }
        }
    }
}
