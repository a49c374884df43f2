/*
 * Exposes the next booked flight's departure details as Orbit state, which starts as Hidden. While
 * the container has a subscriber, each emission of the logged-in state triggers a reload, and
 * collectLatest cancels a reload still running when a newer emission arrives. A reload fetches the
 * next booking, builds a translated departure-airport label and reduces the state to Visible, or
 * to Hidden when there is no booking.
 */
package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container
import unnamed.NextFlightAirportInfoViewModel.State

class NextFlightAirportInfoViewModel(
    private val nextBookingRepository: NextBookingRepository,
    private val translationService: TranslationService,
    private val loggedInStateRepository: LoggedInStateRepository,
) : ViewModel(), ContainerHost<State, Unit> {

    override val container: Container<State, Unit> =
        container(State.Hidden) {
            // Reload the airport info whenever the logged-in state changes while subscribed
            repeatOnSubscription {
                loggedInStateRepository.loggedInState.collectLatest { updateAirportInfo(this@container) }
            }
        }

    /**
     * A null booking resets the state to Hidden, so a card shown earlier disappears when a later
     * reload finds no booking.
     */
    private suspend fun updateAirportInfo(scope: Syntax<State, Unit>) {
        val next = nextBookingRepository.loadNextBooking()
        if (next != null) {
            val flight = next.booking
            val airportInfo = buildAirportLabel(flight)
            scope.reduce {
                State.Visible(
                    toCity = flight.arrivalCityName,
                    fromAirport = airportInfo,
                    flightNumber = flight.carrier.getMarketingFlightCode(),
                    departureDateTime = DateFormatter.formatDayMonthTime(flight.departureDate.toLocalDateTime()),
                )
            }
        } else scope.reduce { State.Hidden }
    }

    private fun buildAirportLabel(flight: FlightBooking): String {
        // The non-null assertion means a booking without a departure code throws here and aborts
        // the reload.
        val code = flight.departureAirportCode!!
        val name = flight.departureAirportName.orEmpty()
        // The trim removes the trailing space left by a missing name, so code LHR with no name
        // gives "LHR".
        val portInfo = "$code $name".trim()
        val terminal = flight.departureTerminal
        // A null or blank terminal uses the one-argument translate overload.
        return if (terminal.isNullOrBlank()) {
            translationService.translate(portInfo)
        } else {
            translationService.translate(portInfo, terminal)
        }
    }

    sealed interface State {
        object Hidden : State
        data class Visible(
            val toCity: String?,
            val fromAirport: String,
            val flightNumber: String,
            val departureDateTime: String,
        ) : State
    }
}
