package unnamed

import com.ba.mobile.common.model.bookings.local.PassengerForMobileCheckIn

/**
 * One booking as NextBookingRepository lists it: its reference, the passenger it was loaded for
 * and its flights.
 */
data class BookingSummary2(
    val reference: String,
    val passenger: PassengerForMobileCheckIn?,
    val flights: List<FlightBooking>,
)
