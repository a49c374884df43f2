/*
 * Exposes origin, destination and recent airport lists plus the full airport list, with checks for
 * whether an airport is in the to or from selection.
 */
package unnamed

import com.ba.mobile.common.model.shared.Airport
import java.util.ArrayList

interface AirportSelection {
    val fromAirports: ArrayList<Airport>
    val toAirports: ArrayList<Airport>
    val recentAirports: ArrayList<Airport>
    val allAirports: List<Airport>
    fun containsToAirport(airport: Airport): Boolean
    fun containsFromAirport(airport: Airport): Boolean
}
