package unnamed

import com.ba.mobile.common.model.bookings.local.PassengerForMobileCheckIn

/**
 * A booking's flights still to come, as NextBookingRepository.getNextBooking finds them; booking
 * is the first of those flights, or null when none is left.
 */
data class ZZServiceInfo(
    val flights: List<FlightBooking>,
    val isGroupBooking: Boolean,
    val passenger: PassengerForMobileCheckIn?,
) {
    val booking: FlightBooking?
        get() = flights.firstOrNull()

    /** The first flight under the name the timeline reads. */
    val flightBooking: FlightBooking?
        get() = booking
}
