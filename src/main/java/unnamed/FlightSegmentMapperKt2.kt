/*
 * Builds a network FlightSegmentRequest from FlightSegmentParams2. It copies the airport codes and
 * boarding time as they are and converts the nested flight identifier through
 * FlightIdentifierMapper.
 */
package unnamed

import com.ba.mobile.righttofly.data.network.request.FlightSegmentRequest

internal fun FlightSegmentParams2.toFlightSegmentRequest(): FlightSegmentRequest =
    FlightSegmentRequest(
        boardingAirportCode = boardingAirportCode,
        boardingDateTime = boardingDateTime,
        disembarkingAirportCode = disembarkingAirportCode,
        flightIdentifierRequest =
            FlightIdentifierMapper.mapFlightIdentifier(
                flightIdentifierParams,
            ),
    )
