package unnamed

/**
 * Loads the results of the journey segment being chosen: the outbound from the search, and a later
 * segment from the link of the cabin chosen before it. The route is looked up so the results
 * screen can name it.
 */
class LoadCurrentSegmentUseCase(
    private val availabilityApi: AvailabilityApi,
    private val airportLookup: AirportLookup,
    private val stateRepo: AvailabilitySearchStore,
) {

    /**
     * Throws InternalStateException when a later segment has no link from the cabin chosen before
     * it, or the airports of the searched route are unknown.
     */
    suspend operator fun invoke() {
        val state = stateRepo.currentState()
        val search = state.currentSearch()
        val previous = state.selectedFlights.lastOrNull()
        val availability = if (previous == null) {
            availabilityApi.searchAvailability(state.searchParams)
        } else {
            val link = previous.cabin.nextFlightSegmentLink ?: throw InternalStateException()
            availabilityApi.searchAvailabilityAt(state.searchParams, link) ?: throw InternalStateException()
        }
        val originCode = search.originLocationCode.code
        val origin = airportLookup.findAirport(originCode) ?: throw InternalStateException()
        val destination = airportLookup.findAirport(search.destinationLocationCode.code)
            ?: throw InternalStateException()
        val locations = SegmentLocations(
            origin = origin,
            destination = destination,
            searchOriginIsAirport = origin.airportCode == originCode,
            searchOriginCode = originCode,
        )
        stateRepo.update { current ->
            // Results that arrive after the user has moved to another segment are dropped.
            if (current.selectedFlights == state.selectedFlights) {
                current.segmentLoaded(AvailabilitySegmentData.Loaded(locations, availability))
            } else {
                current
            }
        }
    }
}
