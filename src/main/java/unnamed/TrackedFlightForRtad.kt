/*
 * Groups a carrier code, flight number and local departure date-time as one value with data-class
 * equality.
 */
package unnamed

import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.common.model.shared.FlightNumber
import java.time.LocalDateTime

data class TrackedFlightForRtad(
    val carrierCode: CarrierCode,
    val flightNumber: FlightNumber,
    val departureDate: LocalDateTime
)
