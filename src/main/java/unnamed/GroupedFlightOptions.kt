package unnamed

/**
 * Represents the flight options grouped by type: direct, connecting, nearby direct and nearby connecting.
 *
 * [citySearch] tells whether or not the original search was a city search.
 */
data class GroupedFlightOptions(
    val citySearch: Boolean = false,
    val directOptions: List<FlightOptionWrapper> = emptyList(),
    val connectingOptions: List<FlightOptionWrapper> = emptyList(),
    val nearbyDirectOptions: List<FlightOptionWrapper> = emptyList(),
    val nearbyConnectingOptions: List<FlightOptionWrapper> = emptyList()
) {
    /**
     * True only when all four lists are empty; citySearch is ignored, so a city search without
     * results still reports no options.
     */
    fun hasNoOptions(): Boolean {
        return directOptions.isEmpty() &&
            connectingOptions.isEmpty() &&
            nearbyDirectOptions.isEmpty() &&
            nearbyConnectingOptions.isEmpty()
    }
}
