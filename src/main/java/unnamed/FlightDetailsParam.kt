/*
 * Immutable holder for one flight's identifying details: the boarding and disembarking airports,
 * the boarding time, carrier, flight number and booking status code. As a data class it compares
 * by value.
 */
package unnamed

import com.ba.mobile.common.model.shared.AirportCode
import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.common.model.shared.FlightNumber
import java.time.LocalDateTime

data class FlightDetailsParam(
    val boardingAirportCode: AirportCode,
    val boardingDateTime: LocalDateTime,
    val disembarkingAirportCode: AirportCode,
    val bookingStatusCode: String,
    val carrierCode: CarrierCode,
    val flightNumber: FlightNumber
)
