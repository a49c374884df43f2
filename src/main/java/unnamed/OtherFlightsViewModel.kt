/*
 * Shows the flights of a booking other than the one currently open, using Orbit MVI state and side
 * effects. When the container is created it reads the flight id and booking reference from
 * SavedStateHandle. It then reloads whenever loggedInStateRepository.uiEvents emits while the UI
 * is subscribed, or when refreshData is called. Each reload fetches the booking's flights, drops
 * the current one and maps the rest to OtherFlight items. State becomes Visible when items remain
 * and Hidden otherwise, and clicking an item posts NavigateToFlightHub.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax

class OtherFlightsViewModel(
    private val otherFlightsTranslationService: FlightInfoFormatter,
    private val loggedInStateRepository: LoggedInStateRepository,
    private val nextBookingRepository: NextBookingRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel(), ContainerHost<OtherFlightsViewModel.State, OtherFlightsViewModel.SideEffect> {

    override val container = container<State, SideEffect>(State.Hidden) {
        // Both arguments must be present in SavedStateHandle, otherwise !! throws when the
        // container starts.
        flightId = savedStateHandle.get<String>("FlightId")!!
        bookingReference = savedStateHandle.get<String>("BookingRef")!!

        // Reload the other flights every time the logged-in state emits while subscribed
        repeatOnSubscription {
            // collectLatest cancels a reload still in progress when a newer event arrives, so only
            // the latest reload reduces state.
            loggedInStateRepository.uiEvents.collectLatest {
                refreshOtherFlights()
            }
        }

    }

    /**
     * Set only in the container's onCreate block; reading either field before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var flightId: String
    private lateinit var bookingReference: String

    fun refreshData() = intent {
        refreshOtherFlights()
    }

    private suspend fun Syntax<State, SideEffect>.refreshOtherFlights() {
        val segments = nextBookingRepository.getFlightsForBooking(bookingReference)
        // For example, if the booking holds flights A, B and C and the screen shows B, then A and
        // C remain.
        val otherFlightSegments = segments.filter { it.flightId != flightId }
        reduce {
            otherFlightSegments.reduceVisible()
        }
    }

    /**
     * The click happens outside any Syntax scope, so a separate intent is started to post the side
     * effect; nothing is posted when bookingReference is null.
     */
    private fun FlightBooking.mapToEventIfHasNonNullBookingRef() = intent {
        if (bookingReference != null) {
            postSideEffect(SideEffect.NavigateToFlightHub(flightId = flightId, bookingReference = bookingReference))
        }
    }

    /**
     * An empty list yields Hidden, which removes the section instead of showing an empty list.
     */
    private fun List<FlightBooking>.reduceVisible(): State =
        if (isNotEmpty()) State.Visible(otherFlights = createOtherFlightsData()) else State.Hidden

    private fun List<FlightBooking>.createOtherFlightsData() = map {
        // Null city names become empty strings before formatting, and each click lambda captures
        // its own FlightBooking.
        OtherFlight(
            flightInformation = otherFlightsTranslationService.getRouteCode(
                departureCityName = it.departureCityName.orEmpty(),
                arrivalCityName = it.arrivalCityName.orEmpty()
            ),
            flightCarrierInformation = it.carrier.operatingCarrierName,
            flightDepartureDate = otherFlightsTranslationService.formatDepartureDate(it.departureDate.toLocalDateTime()),
            onFlightClicked = { it.mapToEventIfHasNonNullBookingRef() }
        )
    }

    sealed interface State {
        object Hidden : State
        data class Visible(
            val otherFlights: List<OtherFlight>
        ) : State

    }

    sealed interface SideEffect {
        data class NavigateToFlightHub(
            val flightId: String,
            val bookingReference: String
        ) : SideEffect
    }
}
