/*
 * Maps product-info parameters to a network request, turning the trip duration into whole days and
 * the segments into request segments. The first segment's origin and the last segment's
 * destination become the trip endpoints.
 */
package unnamed

import com.ba.mobile.common.model.shared.AirportCode
import com.ba.mobile.selling.productinformation.data.network.request.ProductInfoRequest

internal fun ProductInfoParams.toProductInfoRequest() = ProductInfoRequest(
    passengerTypeBreakdown = passengerMix.toBreakdownRequests(),
    tripDuration = tripDuration.toDays().toInt(),
    selectedCabin = this.selectedCabin,
    isOneWay = isOneWay,
    segments = segments.map { it.toSegmentRequest() },
    firstOrigin = AirportCode(segments.first().originAirportCode),
    lastDestination = AirportCode(segments.last().destinationAirportCode),
    isInbound = isInbound,
)
