/*
 * Suspending lookups of baggage status and flight details, each by flight key.
 */
package unnamed

interface FlightRepository {
    suspend fun getBaggageStatus(flightKey: String): BaggageStatus
    suspend fun getFlightDetails(flightKey: String): BaggageReceipt
}
