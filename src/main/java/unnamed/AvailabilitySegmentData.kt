package unnamed

/**
 * The availability of the journey segment being chosen: not loaded yet, or loaded for its route.
 */
sealed interface AvailabilitySegmentData {

    object NotLoaded : AvailabilitySegmentData

    data class Loaded(
        val segmentLocations: SegmentLocations,
        val availability: Availability,
    ) : AvailabilitySegmentData
}
