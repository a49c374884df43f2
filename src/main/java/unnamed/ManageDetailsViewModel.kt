/*
 * Shows or hides a button through Orbit MVI by reloading service info on each uiEvents emission
 * and reducing to Hidden or Visible. Visible holds a click callback that starts a fresh intent
 * posting FlightHubNavigation with the booking's flight ID and reference. collectLatest cancels an
 * unfinished reload when a newer event arrives.
 */
package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax

class ManageDetailsViewModel(
    private val nextBookingRepository: CheckInRepository,
    private val loggedInStateRepository: PassengerScreenController,
) : ViewModel(), ContainerHost<ManageDetailsViewModel.State, ManageDetailsViewModel.SideEffect> {

    override val container: Container<State, SideEffect> = container(
        initialState = State.Hidden,
    ) {
        // Re-evaluate the button on every emission while subscribed
        repeatOnSubscription {
            loggedInStateRepository.uiEvents.collectLatest {
                displayButton()
            }
        }
    }

    /**
     * A null service info and a service info with a null booking both end in Hidden.
     */
    private suspend fun Syntax<State, SideEffect>.displayButton() {
        val flightDetails = nextBookingRepository.loadServiceInfo()?.booking
        if (flightDetails != null) {
            reduce { toButtonState(flightDetails) }
        } else {
            reduce { State.Hidden }
        }
    }

    private fun toButtonState(flightBooking: FlightBooking): State {
        return when {
            // Both IDs must be non-blank, so a null or "  " bookingReference hides the button.
            // Passing this check lets bookingReference be used as non-null below.
            flightBooking.flightId.isBlank() || flightBooking.bookingReference.isNullOrBlank() -> State.Hidden
            else -> State.Visible {
                viewAndManageMyFlightClicked(flightBooking.flightId, flightBooking.bookingReference)
            }
        }
    }

    sealed interface State {
        object Hidden : State
        data class Visible(val onClick: () -> Unit) : State
    }

    sealed interface SideEffect {
        data class FlightHubNavigation(val flightId: String, val bookingReference: String) :
            SideEffect
    }

    /**
     * Runs as its own intent, so each click posts one navigation side effect for the view to
     * collect.
     */
    private fun viewAndManageMyFlightClicked(flightId: String, bookingReference: String) =
        intent {
            postSideEffect(SideEffect.FlightHubNavigation(flightId, bookingReference))
        }
}
