/*
 * Suspending lookup of a flight's SeatUpgrade by booking reference and flight id.
 */
package unnamed

internal interface FlightDetailsSource {
    suspend fun getFlightDetails(bookingReference: String, flightId: String): SeatUpgrade
}
