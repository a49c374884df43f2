package unnamed

data class FlightOptionWrapper(val departureLocation: String, val flightOptions: List<FlightOption>) {

    /**
     * Throws if flightOptions is empty; reads the first option's last segment.
     */
    val firstFlightCode: String
        get() = flightOptions.first().lastSegment.flight.flightCode
}
