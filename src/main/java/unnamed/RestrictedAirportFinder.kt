package unnamed

import com.ba.mobile.common.model.bookings.local.FlightSegment
import com.ba.mobile.common.model.shared.Airport
import com.ba.mobile.common.remoteconfig.routerestrictions.model.RouteRestriction

/**
 * Finds the airports of a booking's flight segments that the given route restrictions cover.
 */
interface RestrictedAirportFinder {
    fun findRestrictedAirports(
        matchingRestrictions: List<RouteRestriction>?,
        bookingFlightSegments: List<FlightSegment?>?
    ): List<Airport>
}
