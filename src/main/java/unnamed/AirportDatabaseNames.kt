package unnamed

import com.ba.mobile.common.model.shared.AirportCode

/**
 * Looks airport names up in the airport database; an airport the database does not know shows
 * its code.
 */
class AirportDatabaseNames : AirportNameFacade {
    override fun getAirportName(airportCode: AirportCode): String =
        AirportDatabase.getInstance().getAirportByCode(airportCode.code)?.name ?: airportCode.code
}
