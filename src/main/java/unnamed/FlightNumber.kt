/*
 * Carrier code plus flight number, with optional airline name and exact-match flag.
 */
package unnamed

import com.ba.mobile.common.model.shared.CarrierCode

data class FlightNumber(
    val airlineCode: CarrierCode,
    val number: com.ba.mobile.common.model.shared.FlightNumber,
    val airlineName: String? = null,
    val exactMatch: Boolean? = null
)
