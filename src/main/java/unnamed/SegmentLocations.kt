/*
 * Holds a segment's origin and destination airports, plus whether the search began at an airport
 * and the search origin code.
 */
package unnamed

import com.ba.mobile.common.model.shared.Airport

data class SegmentLocations(
    val origin: Airport,
    val destination: Airport,
    val searchOriginIsAirport: Boolean,
    val searchOriginCode: String
)
