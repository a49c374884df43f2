package unnamed

import com.ba.mobile.selling.productinformation.data.network.request.ProductInfoRequest

/**
 * segments must not be empty, or first() and last() throw.
 */
internal fun ProductInfoParams.toProductInfoRequest() = ProductInfoRequest(
    passengerTypeBreakdown = toBreakdownRequests(
        passengerMix
    ),
    noOfTrvlDays = tripDuration.toDays().toInt(),
    cabin = this.selectedCabin,
    oneWayTrip = isOneWay,
    searchSegment = segments.map { productInfoSegmentMapping(it) },
    origin = segments.first().originAirportCode,
    destination = segments.last().destinationAirportCode,
    inBound = isInbound,
)
