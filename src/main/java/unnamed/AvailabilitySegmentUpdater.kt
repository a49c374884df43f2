/*
 * Records the chosen flight option and cabin for the current segment. It reads the loaded
 * segment's locations and availability from the store, packs them with the choice into a
 * CompletedAvailabilitySegment, and applies that through the store's update.
 */
package unnamed

class AvailabilitySegmentUpdater(
    private val availabilityStateRepository: AvailabilitySearchStore,
) : SegmentedAvailabilityFacade {
    override fun selectOption(
        option: FlightOption,
        cabin: AvailableCabin,
    ) {
        // The cast throws ClassCastException unless the current segment is Loaded, so selection
        // must follow loading.
        val state = availabilityStateRepository.currentState().currentSegment as AvailabilitySegmentData.Loaded
        val selectedFlight =
            CompletedAvailabilitySegment(
                origin = state.segmentLocations.origin,
                destination = state.segmentLocations.destination,

                availability = state.availability,
                option = option,
                cabin = cabin,
            )
        availabilityStateRepository.update {
            it.applySelection(selectedFlight)
        }
    }
}
