/*
 * Maps a flight segment to a basic flight request in constructor order. The operating carrier code
 * is passed only when it is two or three uppercase letters or digits; otherwise it is null.
 */
package unnamed

import com.ba.mobile.selling.farequotev2.data.network.request.BasicFlightRequest

private val CARRIER_CODE_PATTERN = Regex("^[A-Z0-9]{2,3}$")

fun FlightSegment3.toBasicFlightRequest(): BasicFlightRequest {
  return BasicFlightRequest(
    marketingCarrier.code,
    marketingCarrier.flightNumber,
    departure.airportCode,
    departure.dateTime,
    arrival.airportCode,
    arrival.dateTime,
    operatingCarrier.carrierCode.code.takeIf { CARRIER_CODE_PATTERN.matches(it) }
  )
}
