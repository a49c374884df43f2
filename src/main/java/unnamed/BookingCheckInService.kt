/*
 * Declares booking check-in operations keyed by a booking reference and flight id or by a
 * FlightSegment: listing and finding passengers, checking in, reading boarding pass ids, and
 * querying or resetting check-in state.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.FlightSegment
import com.ba.mobile.common.model.bookings.local.PassengerForMobileCheckIn

interface BookingCheckInService {
    fun listPassengers(bookingRef: String, flightId: String): List<PassengerForMobileCheckIn>
    fun getCheckInPassenger(flight: FlightSegment): PassengerForMobileCheckIn

    /**
     * Implementations may block, and they report an interruption by throwing InterruptedException.
     */
    @Throws(InterruptedException::class)
    fun performCheckIn(flight: FlightSegment, passenger: PassengerForMobileCheckIn): Boolean

    fun getBoardingPassId(firstName: String, lastName: String, flight: FlightSegment): String
    fun isCheckedIn(bookingRef: String, flightId: String): Boolean
    fun resetCheckIn(bookingRef: String, flightId: String)
    fun findPassenger(firstName: String, lastName: String, ticketNumber: String, flight: FlightSegment): PassengerForMobileCheckIn
    fun isCheckInAvailable(flight: FlightSegment): Boolean
}
