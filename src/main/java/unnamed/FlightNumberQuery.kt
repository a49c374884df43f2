package unnamed

import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.common.model.shared.FlightNumber

/**
 * A flight number as the real-time service gives it: the airline's code, number and name, and
 * whether it matched the number that was asked for (null when the service does not say).
 */
data class FlightNumberQuery(
    val airlineCode: CarrierCode,
    val number: FlightNumber,
    val airlineName: String?,
    val exactMatch: Boolean? = null,
)

/** The flight number under the name the real-time flight leg reads it by. */
typealias FlightNumberQuery2 = FlightNumberQuery
