/*
 * Converts one flight segment into an OndSearchRequest. It keeps only the code of the origin and
 * destination locations and passes the departure date through unchanged.
 */
package unnamed

import com.ba.mobile.selling.availability.data.network.request.OndSearchRequest
import com.ba.mobile.selling.availability.domain.param.FlightSegmentParams

public fun FlightSegmentParams.toOndSearchRequest(): OndSearchRequest {
    return OndSearchRequest(
        originLocationCode = originLocationCode.code,
        destinationLocationCode = destinationLocationCode.code,
        departureDate = departureDate
    )
}
