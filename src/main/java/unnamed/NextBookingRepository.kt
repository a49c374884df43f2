package unnamed

import com.ba.mobile.common.model.bookings.local.FullName
import com.ba.mobile.common.model.bookings.local.PassengerForMobileCheckIn

/**
 * The signed-in customer's bookings and flights, upcoming and past, with the next flight's
 * real-time data; NextBookingRepositoryImpl reads them from the bookings managers and the
 * real-time flight repository.
 */
interface NextBookingRepository {
    suspend fun getUpcomingBookings(forceRefresh: Boolean): List<Booking>

    suspend fun getPastBookings(): List<Booking>

    suspend fun getFlightsForBooking(bookingReference: String): List<FlightBooking>

    suspend fun getFlightPax(flightId: String): List<PassengerForMobileCheckIn>?

    suspend fun getUpcomingFlights(): List<FlightBooking>

    suspend fun getBooking(flightId: String): FlightBooking?

    fun getLeadPaxBlocking(flightId: String): FullName?

    suspend fun getAllFlights(): List<FlightBooking>

    suspend fun loadPassengerName(flightId: String): FullName?

    suspend fun getNextBooking(): ZZServiceInfo?

    suspend fun getNextBookingForFlight(flightNumber: String): ZZServiceInfo?

    suspend fun getFlight(flightId: String): NextBookingResponse?

    suspend fun getNextFlight(): NextBookingResponse?

    suspend fun getNextFlightPax(): List<PassengerForMobileCheckIn>?

    // The names other callers use for the calls above.
    suspend fun loadAllBoardingStatuses(): NextBookingResponse? = getNextFlight()

    suspend fun loadNextBooking(): NextBookingResponse? = getNextFlight()

    suspend fun loadBoardingStatus(flightId: String): NextBookingResponse? = getFlight(flightId)

    suspend fun loadNextFlight(id: String): NextBookingResponse? = getFlight(id)

    suspend fun getNextFlightById(flightId: String): NextBookingResponse? = getFlight(flightId)

    suspend fun loadFlightPassengers(flightId: String): List<PassengerForMobileCheckIn>? = getFlightPax(flightId)
}
