/*
 * Bundles a cache-bypass flag with booking-reference and flight-segment parameter objects.
 */
package unnamed

data class CovidTravelWalletParams(
    val ignoreCache: Boolean,
    val bookingReferenceParams: BookingReferenceParams,
    val flightSegmentParams: FlightSegmentParams2
)
