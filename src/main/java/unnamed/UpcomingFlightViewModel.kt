/*
 * Drives an upcoming-flights card with Orbit MVI. While the UI is subscribed, each login-state
 * event either hides the card or loads bookings and shows a titled list of the flights after the
 * first. Each flight becomes display strings plus a click callback. That callback runs an intent
 * that posts a navigation side effect, and a separate intent posts navigation to all bookings.
 */
package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container

class UpcomingFlightViewModel(
    private val nextBookingRepository: NextBookingRepository,
    private val upcomingFlightTranslationService: DisruptionMessages,
    private val loggedInStateRepository: LoggedInStateRepository
) : ViewModel(), ContainerHost<UpcomingFlightViewModel.State, UpcomingFlightViewModel.SideEffect> {

    /**
     * NotVisible is the starting state and the state after a failed login; the other two states
     * both carry the login prompt as their title.
     */
    sealed interface State {
        data object NotVisible : State
        data class VisibleButNoUpcomingFlights(val title: String) : State
        data class Visible(
            val title: String,
            val upcomingFlights: List<UpcomingFlight>
        ) : State
    }

    data class UpcomingFlight(
        val flightJourney: String,
        val flightInfo: String,
        val disruptionStatus: String?,
        val onClick: () -> Unit
    )

    sealed interface SideEffect {
        data class NavigateToFlightHub(val flightId: String, val bookingReference: String) :
            SideEffect

        data object NavigateToMyBookings : SideEffect
    }

    companion object {
        private const val MAX_UPCOMING_FLIGHTS = 3
    }

    override val container: Container<State, SideEffect> =
        container<State, SideEffect>(State.NotVisible) {
            // Collection runs only while the container has subscribers, and collectLatest cancels
            // an unfinished refresh when a newer login state arrives.
            repeatOnSubscription {
                loggedInStateRepository.uiEvents.collectLatest { loginState ->
                    if (loginState.isNotFailure()) {
                        // A Pnr login state selects the single-booking variant of the prompt
                        // title.
                        refreshUpcomingFlights(loginState is LoginState.Pnr)
                    } else {
                        reduce { State.NotVisible }
                    }
                }
            }
        }

    private suspend fun Syntax<State, SideEffect>.refreshUpcomingFlights(isSingleBookingLoggedIn: Boolean) {
        val flights = nextBookingRepository.getUpcomingFlights()
        val title = upcomingFlightTranslationService.getLoginPrompt(isSingleBookingLoggedIn)
        // With one flight, none would remain after skipping the first, so the title-only state is
        // used; with five flights, four remain and three are shown.
        if (flights.size > 1) {
            // Every flight is mapped, including those removed afterwards, so a mapping failure in
            // any booking stops the refresh.
            val upcomingFlights = flights.map { flight -> flight.toUpcomingFlight() }
            reduce {
                // Skip the first booking and show at most MAX_UPCOMING_FLIGHTS of the rest
                State.Visible(
                    title = title,
                    upcomingFlights = upcomingFlights
                        .drop(1)
                        .take(MAX_UPCOMING_FLIGHTS)
                )
            }
        } else {
            reduce {
                State.VisibleButNoUpcomingFlights(title)
            }
        }
    }

    /**
     * Both city names are asserted non-null, so a booking missing either one throws here.
     */
    fun FlightBooking.toUpcomingFlight(): UpcomingFlight {
        val flightJourney = upcomingFlightTranslationService.getRouteMessage(
            departureCityName!!,
            arrivalCityName!!
        )
        val flightInfo = upcomingFlightTranslationService.getFlightDateMessage(
            carrier.getMarketingFlightCode(),
            DateFormatter.formatDayMonthTime(departureDate.toLocalDateTime())
        )
        return UpcomingFlight(
            flightJourney = flightJourney,
            flightInfo = flightInfo,
            disruptionStatus = disruptionStatus?.let {
                upcomingFlightTranslationService.getStatusMessage(
                    it
                )
            },
            onClick = {
                onUpcomingFlightClicked(flightId, bookingReference)
            }
        )
    }

    fun onUpcomingFlightClicked(flightId: String, bookingReference: String?) = intent {
        // A null or blank booking reference posts nothing, so the click is ignored.
        if (bookingReference?.isNotBlank() == true) {
            postSideEffect(
                SideEffect.NavigateToFlightHub(
                    flightId,
                    bookingReference
                )
            )
        }
    }

    fun onViewAllBookingsClicked() = intent {
        postSideEffect(SideEffect.NavigateToMyBookings)
    }
}
