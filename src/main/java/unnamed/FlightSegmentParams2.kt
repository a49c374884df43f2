/*
 * Describes one flight segment: its boarding airport and local date-time, its disembarking
 * airport, and its flight identifier.
 */
package unnamed

import com.ba.mobile.common.model.shared.AirportCode
import java.time.LocalDateTime

data class FlightSegmentParams2(
    val boardingAirportCode: AirportCode,
    val boardingDateTime: LocalDateTime,
    val disembarkingAirportCode: AirportCode,
    val flightIdentifierParams: FlightIdentifierParams
)
