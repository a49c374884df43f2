package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import java.time.Duration
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax

/**
 * The booking-information card of the flight hub, for the flight saved under "FlightId": the
 * booking reference (title), the operating carrier (subtitle), the flight's duration
 * (description), the cabin (details), the ticket number (footer) and, as the badge, the number of
 * stops the real-time data reports. A missing value shows "--"; a flight without a booking
 * reference or carrier hides the card.
 */
class BookingInformationViewModel(
    private val nextBookingRepository: NextBookingRepository,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel(), ContainerHost<BookingInformationViewModel.State, Nothing> {

    private lateinit var flightId: String

    override val container: Container<State, Nothing> = container(State.Hidden) {
        flightId = savedStateHandle.get<String>("FlightId")!!
        repeatOnSubscription { refreshBookingInformation() }
    }

    fun refresh() {
        intent { refreshBookingInformation() }
    }

    private suspend fun Syntax<State, Nothing>.refreshBookingInformation() {
        val flight = nextBookingRepository.getFlight(flightId)
        val booking = flight?.booking
        val reference = booking?.bookingReference
        val operator = booking?.carrier?.operatingCarrierName
        if (booking == null || reference.isNullOrEmpty() || operator.isNullOrEmpty()) {
            reduce { State.Hidden }
            return
        }
        val realTime = flight.realTimeData as? FlightTimesResult.Success
        reduce {
            State.Visible(
                title = reference,
                subtitle = operator,
                description = booking.flightDuration?.let(::formatDuration) ?: NO_VALUE,
                details = booking.cabinName ?: NO_VALUE,
                footer = booking.ticketNumber ?: NO_VALUE,
                badgeCount = realTime?.numberOfStops,
            )
        }
    }

    private fun formatDuration(duration: Duration): String =
        String.format("%dh %02dm", duration.toHours(), duration.toMinutesPart())

    sealed interface State {
        object Hidden : State

        data class Visible(
            val title: String,
            val subtitle: String,
            val description: String,
            val details: String,
            val footer: String,
            val badgeCount: Int?,
        ) : State
    }

    private companion object {
        const val NO_VALUE = "--"
    }
}
