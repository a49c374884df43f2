/*
 * Builds the parameters for a travel wallet lookup from right-to-fly data. It splits them into a
 * booking reference part and a flight segment carrying origin, destination, boarding time, carrier
 * and flight number.
 */
package unnamed

import com.ba.mobile.common.model.shared.AirportCode
import com.ba.mobile.righttofly.presentation.model.RightToFlyData

fun RightToFlyData.toRequestModel(ignoreCache: Boolean): CovidTravelWalletParams {
    val bookingReferenceParams = BookingReferenceParams(
        bookingReference = bookingReference
    )
    // Both airport codes pass through AirportCode.requireValid while the segment is built, so that
    // check runs before any params are returned.
    val flightSegmentParams = FlightSegmentParams2(
        boardingAirportCode = AirportCode.requireValid(originAirport.airportCode),
        boardingDateTime = boardingTime,
        disembarkingAirportCode = AirportCode.requireValid(destinationAirport.airportCode),
        flightIdentifierParams = FlightIdentifierParams(
            carrierCode = carrierCode,
            flightNumber = flightNumber
        )
    )

    // ignoreCache is passed through from the caller unchanged.
    return CovidTravelWalletParams(
        ignoreCache = ignoreCache,
        bookingReferenceParams = bookingReferenceParams,
        flightSegmentParams = flightSegmentParams
    )
}
