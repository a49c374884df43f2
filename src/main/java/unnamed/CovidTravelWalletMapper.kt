/*
 * Maps CovidTravelWalletParams to the network CovidTravelWalletRequest: ignoreCache is copied as
 * is, and the booking reference and flight segment parameters each go through their own request
 * mappers.
 */
package unnamed

import com.ba.mobile.righttofly.data.network.request.CovidTravelWalletRequest

internal fun CovidTravelWalletParams.toCovidTravelWalletRequest() = CovidTravelWalletRequest(
    ignoreCache = ignoreCache,
    bookingReferenceRequest = bookingReferenceParams.toBookingReferenceRequest(),
    flightSegmentRequest = flightSegmentParams.toFlightSegmentRequest(),
)
