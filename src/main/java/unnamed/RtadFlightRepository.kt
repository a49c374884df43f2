package unnamed

import java.time.LocalDate

/**
 * Real-time (RTAD) data of one flight, looked up by its carrier and flight number and matched on
 * its arrival or departure date; null when the flight is not found (RtadFlightRepositoryImpl).
 */
interface RtadFlightRepository {
    suspend fun getRtadFlight(
        carrier: Carrier,
        arrivalOrDeparture: RtadFlightType,
        date: LocalDate,
    ): RtadFlight2?
}
