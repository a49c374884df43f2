package unnamed

import com.ba.mobile.righttofly.data.network.request.CovidTravelWalletRequest

/**
 * Converts the nested booking and segment params through their own mappers.
 */
fun CovidTravelWalletParams.toCovidTravelWalletRequest() = CovidTravelWalletRequest(
    ignoreCache = ignoreCache,
    bookingReference = bookingReferenceParams.toBookingReferenceRequest(),
    flightSegment = flightSegmentParams.toFlightSegmentRequest(),
)
