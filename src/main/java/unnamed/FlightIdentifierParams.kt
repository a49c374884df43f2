/*
 * Identifies a flight by its carrier code and its flight number.
 */
package unnamed

import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.common.model.shared.FlightNumber

data class FlightIdentifierParams(
    val carrierCode: CarrierCode,
    val flightNumber: FlightNumber,
)
