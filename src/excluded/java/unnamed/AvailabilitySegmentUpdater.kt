package unnamed

class AvailabilitySegmentUpdater(
    private val availabilityStateRepository: AvailabilitySearchStore,
) {
    fun selectOption(
        option: FlightOption,
        cabin: AvailableCabin,
    ) {
        // Throws ClassCastException unless the current segment is Loaded, so call this only after
        // availability has loaded.
        val state = availabilityStateRepository.currentState.currentSegmentData() as AvailabilitySegmentData.Loaded
        val selectedFlight =
            CompletedAvailabilitySegment(
                origin = state.segmentLocations.first,
                destination = state.segmentLocations.second,

                selectionSource = state.availability,
                flightOption = option,
                cabin = cabin,
            )
        // The selection carries the segment's origin, destination and source availability
        // alongside the chosen option and cabin.
        availabilityStateRepository.update {
            applySelection(selectedFlight)
        }
    }
}
