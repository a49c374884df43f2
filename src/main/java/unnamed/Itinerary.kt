package unnamed

/** The flight segments of a retrieved order (ItineraryResponse.toDomain). */
data class Itinerary(
    val flightSegments: List<FlightSegment>,
)
