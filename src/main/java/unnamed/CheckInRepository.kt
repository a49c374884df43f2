/*
 * Declares how the check-in screens load bookings, flight segments, passengers, passenger names
 * and boarding status. Nearly every call suspends. The exception is getPassengerName, which blocks
 * instead.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.FullName
import com.ba.mobile.common.model.bookings.local.PassengerForMobileCheckIn

/** The next booking's flights and passenger, as loadServiceInfo returns them. */
typealias BookingResult = ZZServiceInfo

interface CheckInRepository {

    /**
     * forceRefresh is passed by the caller to ask for fresh data over cached data.
     */
    suspend fun loadBookings(forceRefresh: Boolean): List<BookingSummary2>

    suspend fun loadUpcomingBookings(): List<BookingSummary2>

    suspend fun loadSegments(bookingReference: String): List<FlightBooking>

    suspend fun loadFlightPassengers(flightId: String): List<PassengerForMobileCheckIn>

    suspend fun loadAllSegments(): List<FlightBooking>

    suspend fun loadFlightSegment(flightId: String): FlightBooking

    /**
     * Not suspending, so callers wait on it directly; the annotation lets Java callers see the
     * possible InterruptedException.
     */
    @Throws(InterruptedException::class)
    fun getPassengerName(flightId: String): FullName

    suspend fun loadJourneys(): List<FlightBooking>

    suspend fun loadPassengerName(flightId: String): FullName

    /**
     * The return type is nullable, so callers must handle a missing result.
     */
    suspend fun loadServiceInfo(): BookingResult?

    suspend fun loadBoardingStatus(flightId: String): NextFlight

    suspend fun loadAllBoardingStatuses(): NextFlight

    suspend fun loadAllCheckInPassengers(): List<PassengerForMobileCheckIn>
}
