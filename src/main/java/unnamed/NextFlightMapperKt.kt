/*
 * Builds a next-flight request from flight details. Airport, time and status fields are copied
 * directly, and the carrier code and flight number are nested in a separate identifier object.
 */
package unnamed

import com.ba.mobile.flightbookings.checkin.network.request.FlightIdentifierRequest
import com.ba.mobile.flightbookings.checkin.network.request.NextFlightRequest

fun FlightDetailsParam.toNextFlightRequest(): NextFlightRequest {
    return NextFlightRequest(
        boardingAirportCode = boardingAirportCode,
        boardingDateTime = boardingDateTime,
        disembarkingAirportCode = disembarkingAirportCode,
        bookingStatusCode = bookingStatusCode,
        flightIdentifier = FlightIdentifierRequest(
            carrierCode = carrierCode,
            flightNumber = flightNumber
        )
    )
}
