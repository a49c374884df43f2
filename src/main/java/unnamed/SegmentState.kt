/*
 * Every segment state exposes its locations, and Loaded also carries availability.
 */
package unnamed

sealed interface SegmentState {

    val segmentLocations: SegmentLocations

    data class Loaded(
        override val segmentLocations: SegmentLocations,
        val availability: Availability
    ) : SegmentState
}
