package unnamed

import com.ba.mobile.common.model.bookings.local.FlightSegment
import com.ba.mobile.common.model.bookings.local.FullAirport
import com.ba.mobile.common.model.shared.Airport

/**
 * Takes each segment's departure and arrival airports, in route order and without repeats, as the
 * airport database holds them (with their city and country codes); an airport the database does
 * not know is taken as the booking describes it.
 */
class RouteRestrictionRulesEngineImpl(
    private val airportRepository: AirportRepository,
) : RouteRestrictionsRulesEngine {

    override fun getCallingAirports(flightSegments: List<FlightSegment>): List<Airport> =
        flightSegments
            .flatMap { listOfNotNull(it.departureAirport, it.arrivalAirport) }
            .filter { it.airportCode != null }
            .distinctBy { it.airportCode }
            .map { airportRepository.findAirport(it.airportCode) ?: it.toAirport() }

    private fun FullAirport.toAirport() =
        Airport(cityName, cityCode, countryName, countryCode, airportName, airportCode)
}
