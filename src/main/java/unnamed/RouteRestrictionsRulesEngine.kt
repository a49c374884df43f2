package unnamed

import com.ba.mobile.common.model.bookings.local.FlightSegment
import com.ba.mobile.common.model.shared.Airport

/**
 * Finds the airports a route calls at, as the legal route restriction check matches them (by
 * airport, city and country code).
 */
interface RouteRestrictionsRulesEngine {
    fun getCallingAirports(flightSegments: List<FlightSegment>): List<Airport>
}

/** The rules engine under the name the dependency module provides it by. */
typealias RouteRestrictionRulesEngine = RouteRestrictionsRulesEngine
