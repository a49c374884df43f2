package unnamed

import com.ba.mobile.common.model.bookings.local.FlightSegment
import com.ba.mobile.common.model.bookings.local.PassengerForMobileCheckIn

/**
 * Answers questions about a booking's check-in passengers from the passengers last fetched for it
 * (PassengerCacheHolder). A passenger is on a flight when it holds a ticket for the flight's
 * segment id; the flight's own ticket number is the one of the passenger the booking was
 * retrieved for.
 */
object PassengerHelper {

    private fun passengers(bookingRef: String?): List<PassengerForMobileCheckIn> =
        bookingRef?.let { PassengerCacheHolder.getInstance().getMobilePassengerListForBooking(it) } ?: emptyList()

    private fun passengersOnFlight(flight: FlightSegment): List<PassengerForMobileCheckIn> =
        passengers(flight.bookingReference).filter { it.findTicketNumber(flight.segmentId) != null }

    private fun PassengerForMobileCheckIn.hasName(firstName: String, lastName: String): Boolean =
        passengerName?.firstName.equals(firstName, ignoreCase = true) &&
            passengerName?.lastName.equals(lastName, ignoreCase = true)

    /** The passenger the booking was retrieved for, else the first passenger on the flight. */
    fun getLeadPassengerForFlight(flight: FlightSegment): PassengerForMobileCheckIn? {
        val onFlight = passengersOnFlight(flight)
        return onFlight.firstOrNull { isLoggedInPassenger(flight, it) } ?: onFlight.firstOrNull()
    }

    fun isLoggedInPassenger(flight: FlightSegment, passenger: PassengerForMobileCheckIn): Boolean {
        val ticketNumber = flight.ticketNumber ?: return false
        return passenger.findTicketNumber(flight.segmentId) == ticketNumber
    }

    fun getTicketNumberForPassenger(firstName: String, lastName: String, flight: FlightSegment): String? =
        passengers(flight.bookingReference)
            .firstOrNull { it.hasName(firstName, lastName) }
            ?.findTicketNumber(flight.segmentId)

    fun isMultiPassenger(bookingRef: String): Boolean = passengers(bookingRef).size > 1

    fun getPassengerForBooking(
        firstName: String,
        lastName: String,
        ticketNumber: String,
        flight: FlightSegment
    ): PassengerForMobileCheckIn? =
        passengers(flight.bookingReference).firstOrNull {
            it.hasName(firstName, lastName) && it.findTicketNumber(flight.segmentId) == ticketNumber
        }

    /** Boarding passes for several passengers need more than one passenger on the flight. */
    fun isMultiPaxBPAvailable(flight: FlightSegment): Boolean = passengersOnFlight(flight).size > 1
}
