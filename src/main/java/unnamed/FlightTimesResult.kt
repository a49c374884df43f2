/*
 * Models a flight-times lookup as one of three states. Loading is the pending state. Success
 * carries nullable scheduled, estimated and actual times plus gate, status, aircraft and stop
 * details. Failure carries the exception. Because the interface is sealed, a when over it can
 * cover every case.
 */
package unnamed

import java.time.OffsetDateTime

sealed interface FlightTimesResult {
    object Loading : FlightTimesResult

    data class Success(
        val scheduledDepartureDateTime: OffsetDateTime?,
        val estimatedDepartureDateTime: OffsetDateTime?,
        val actualDepartureDateTime: OffsetDateTime?,
        val scheduledArrivalDateTime: OffsetDateTime?,
        val estimatedArrivalDateTime: OffsetDateTime?,
        val actualArrivalDateTime: OffsetDateTime?,
        val gateNumber: String?,
        val gateStatus: GateStatus?,
        val departureStatus: RtadStatus2?,
        val arrivalStatus: RtadStatus2?,
        val departureAircraftCode: AircraftCode?,
        val numberOfStops: Int?,
        val viaCityCode: CityCode?,
    ) : FlightTimesResult

    data class Failure(val exception: Exception) : FlightTimesResult
}
