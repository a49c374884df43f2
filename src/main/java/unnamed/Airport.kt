package unnamed

import com.ba.mobile.common.model.shared.AirportCode

/** An airport of a real-time flight leg; the service may leave out its code or its name. */
data class Airport(
    val airportCode: AirportCode?,
    val airportName: String?,
)
