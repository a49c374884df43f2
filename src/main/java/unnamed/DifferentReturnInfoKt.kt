package unnamed

/**
 * Compares a chosen outbound with a return option: null when the return leaves from where the
 * outbound lands and lands where it left from; otherwise which end differs, with the airport names.
 */
fun differentReturnInfo(outbound: FlightOption, inbound: FlightOption): DifferentReturnInfo? {
    val outboundDeparture = outbound.firstSegment.departure
    val outboundArrival = outbound.lastSegment.arrival
    val inboundDeparture = inbound.firstSegment.departure
    val inboundArrival = inbound.lastSegment.arrival
    val departureDiffers = inboundDeparture.airportCode != outboundArrival.airportCode
    val arrivalDiffers = inboundArrival.airportCode != outboundDeparture.airportCode
    val type = when {
        departureDiffers && arrivalDiffers -> DifferentReturnInfo.DifferenceType.ARRIVAL_DEPARTURE_DIFFER
        departureDiffers -> DifferentReturnInfo.DifferenceType.DEPARTURE_DIFFERS
        arrivalDiffers -> DifferentReturnInfo.DifferenceType.ARRIVAL_DIFFERS
        else -> return null
    }
    return DifferentReturnInfo(
        type = type,
        outboundDepartureName = outboundDeparture.airportName,
        outboundArrivalName = outboundArrival.airportName,
        inboundDepartureName = inboundDeparture.airportName,
        inboundArrivalName = inboundArrival.airportName,
    )
}
