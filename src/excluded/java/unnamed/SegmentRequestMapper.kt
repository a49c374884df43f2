package unnamed

import com.ba.mobile.selling.productinformation.data.network.request.SegmentRequest

/**
 * beCode is always sent as null. The other fields are copied, with cabinRestriction converted to
 * its request form.
 */
fun SegmentParam.toSegmentRequest(): SegmentRequest {
    return SegmentRequest(
        beCode = null,
        cabin = cabin,
        cabinRestriction = cabinRestriction.toCabinRestrictionRequest(),
        departureDateTime = departureDateTime,
        destinationAirportCode = destinationAirportCode,
        marketingFlightNumber = marketingFlightNumber,
        operatingCarrierCode = operatingCarrierCode,
        originAirportCode = originAirportCode
    )
}
