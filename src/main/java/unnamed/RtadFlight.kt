/*
 * Holds an operating flight number query, its flight legs and its origin date.
 */
package unnamed

import java.time.LocalDate

data class RtadFlight(
    val operatingFlightNumber: FlightNumberQuery,
    val flightLeg: List<FlightLeg2>,
    val originDate: LocalDate
)
