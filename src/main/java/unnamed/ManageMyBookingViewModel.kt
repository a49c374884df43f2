/*
 * Decides whether to show a manage-my-booking entry for one flight and, on click, emits a side
 * effect carrying a check-in link URL. The container starts Hidden and reads FlightId from the
 * saved state. On subscription it looks up the booking and reduces to Visible or Hidden. The URL
 * is built only inside the click's own intent.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import java.time.OffsetDateTime
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container

class ManageMyBookingViewModel(
    private val nextBookingRepository: NextBookingRepository,
    private val webParamsHelperFacade: CheckInLinkProvider,
    private val now: () -> OffsetDateTime,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel(), ContainerHost<ManageMyBookingViewModel.State, ManageMyBookingViewModel.SideEffect> {

    sealed interface State {
        object Hidden : State
        data class Visible(val onClick: () -> Unit) : State
    }

    override val container: Container<State, SideEffect> = container(initialState = State.Hidden) {
        // If the saved state has no FlightId, flightId stays null and requireNotNull in
        // setUpManageMyBooking throws IllegalArgumentException.
        flightId = savedStateHandle.get<String>("FlightId")
        // The lookup runs while the state has subscribers and runs again on a later subscription,
        // so visibility follows the booking as it is then.
        repeatOnSubscription {
            setUpManageMyBooking()
        }
    }

    private var flightId: String? = null

    sealed interface SideEffect {
        data class NavigateToManageMyBooking(val url: String) : SideEffect
    }

    /**
     * Three outcomes: getBooking returns null, which ends in Hidden through the trailing elvis;
     * the booking is unusable, which gives Hidden; otherwise the result is Visible.
     */
    private suspend fun Syntax<State, SideEffect>.setUpManageMyBooking() = requireNotNull(flightId) {
        "We should never reach this point, as the flightId should never be null when accessing this fragment."
    }
        .let { flightId -> nextBookingRepository.getBooking(flightId) }
        ?.let { booking ->
            if (booking.bookingReference == null || booking.arrivalDate <= now()) {
                // Hidden when there is no booking reference or the arrival is at or before now();
                // for example, an arrival equal to now already hides the entry.
                reduce { State.Hidden }
            } else {
                reduce {
                    State.Visible {
                        // The click starts a new intent, so the link is fetched each time the
                        // entry is tapped, not while the state is being set up.
                        intent {
                            val url = webParamsHelperFacade.getParametersForMmfCheckInLink(
                                booking.bookingReference,
                                true,
                                booking.mmbCode
                            )
                            postSideEffect(SideEffect.NavigateToManageMyBooking(url))
                        }
                    }
                }
            }
        } ?: reduce { State.Hidden }
}
