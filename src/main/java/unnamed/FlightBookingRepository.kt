/*
 * Suspend operations on a FlightBooking: loading or renaming a passenger yields a nullable
 * CheckInApplicability, and only loading defaults forceRefresh to false.
 */
package unnamed

interface FlightBookingRepository {
    suspend fun loadFlightBooking(flightBooking: FlightBooking, forceRefresh: Boolean = false) :
        CheckInApplicability?

    suspend fun updatePassengerName(flightBooking: FlightBooking, title: String, firstName:
    String, lastName: String, forceRefresh: Boolean) :
        CheckInApplicability?

    suspend fun getPassengerCount(flightBooking: FlightBooking): Int
}
