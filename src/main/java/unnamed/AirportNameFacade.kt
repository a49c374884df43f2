package unnamed

import com.ba.mobile.common.model.shared.AirportCode

/**
 * The display name of an airport, looked up by its code.
 */
interface AirportNameFacade {
    fun getAirportName(airportCode: AirportCode): String
}
