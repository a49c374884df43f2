package unnamed

import com.ba.mobile.righttofly.data.network.request.FlightIdentifierRequest

/**
 * Maps the domain flight identifier to its right-to-fly request form; carrier code and flight number
 * are copied as they are.
 */
internal object FlightIdentifierMapper {

    fun mapFlightIdentifier(flightIdentifierParams: FlightIdentifierParams): FlightIdentifierRequest =
        FlightIdentifierRequest(flightIdentifierParams.carrierCode, flightIdentifierParams.flightNumber)
}
