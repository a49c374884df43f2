package unnamed

data class FlightOptionWrapper(val departureLocation: String, val flightOptions: List<FlightOption>) {

    /**
     * Throws if flightOptions is empty; reads the first option's first segment.
     */
    val firstFlightCode: String
        get() = flightOptions.first().firstSegment.departure.airportCode.code
}
