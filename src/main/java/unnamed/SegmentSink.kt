package unnamed

/**
 * Receives finished availability segments; key() gives the sink's string identifier.
 */
public interface SegmentSink {
    public fun key(): String

    /**
     * Accepts completed segments.
     *
     * @param completedSegments List of [CompletedAvailabilitySegment] to be accepted.
     */
    public fun accept(completedSegments: List<CompletedAvailabilitySegment>)
}
