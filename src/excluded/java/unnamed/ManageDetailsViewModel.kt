package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.collectLatest

class ManageDetailsViewModel(
    private val nextBookingRepository: CheckInRepository,
    private val loggedInStateRepository: PassengerScreenController,
) : ViewModel(), ContainerHost<ManageDetailsState, ManageDetailsEffect> {

    override val container: Container<ManageDetailsState, ManageDetailsEffect> = container(
        initialState = ManageDetailsState.Hidden,
    ) {
        // Re-evaluate the button on every emission while subscribed
        repeatOnSubscription {
            // collectLatest cancels a displayButton still loading when a new event arrives, so a
            // stale result never overwrites a newer state.
            loggedInStateRepository.uiEvents.collectLatest {
                displayButton()
            }
        }
    }

    private suspend fun ContainerScope<ManageDetailsState, ManageDetailsEffect>.displayButton() {
        // A null result hides the button rather than keeping the previous state.
        val flightDetails = nextBookingRepository.loadServiceInfo()
        if (flightDetails != null) {
            reduce { toButtonState(flightDetails.booking) }
        } else {
            reduce { ManageDetailsState.Hidden }
        }
    }

    private fun toButtonState(flightBooking: FlightBooking): ManageDetailsState {
        return when {
            // Both ids must be non-blank to show the button; this check also lets bookingReference
            // pass as non-null below.
            flightBooking.flightId.isBlank() || flightBooking.bookingReference.isNullOrBlank() -> ManageDetailsState.Hidden
            else -> ManageDetailsState.Visible {
                viewAndManageMyFlightClicked(flightBooking.flightId, flightBooking.bookingReference)
            }
        }
    }

    sealed interface ManageDetailsState {
        object Hidden : ManageDetailsState
        data class Visible(val onClick: () -> Unit) : ManageDetailsState
    }

    sealed interface ManageDetailsEffect {
        data class NavigateToFlightHub(val flightId: String, val bookingReference: String) :
            ManageDetailsEffect
    }

    /**
     * The ids are captured when the Visible state is built, not when clicked.
     */
    private fun viewAndManageMyFlightClicked(flightId: String, bookingReference: String) =
        intent {
            postSideEffect(ManageDetailsEffect.NavigateToFlightHub(flightId, bookingReference))
        }
}
