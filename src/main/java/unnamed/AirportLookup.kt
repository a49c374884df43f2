/*
 * Suspending lookup that resolves a location code to a nullable Airport.
 */
package unnamed

import com.ba.mobile.common.model.shared.Airport

interface AirportLookup {
    suspend fun findAirport(locationCode: String): Airport?
}
