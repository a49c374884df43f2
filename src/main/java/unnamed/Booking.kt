/*
 * Groups a booking reference, an optional check-in passenger and flight bookings, and derives
 * checkInAvailable from those bookings.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.PassengerForMobileCheckIn

data class Booking(
    val bookingReference: String,
    val passenger: PassengerForMobileCheckIn?,
    val flightBookings: List<FlightBooking>
) {
    /**
     * Computed once at construction: true if at least one flight booking is cancelled, false for
     * an empty list.
     */
    val checkInAvailable = flightBookings.any { flightBooking ->
        flightBooking.isFlightCancelled
    }
}
