/*
 * Models one itinerary: a list that mixes FlightSegment2 and FlightConnection entries, leg info
 * per segment, and cabins. Derived views are computed lazily on first access, except legCount,
 * which is computed at construction; none of them count towards data-class equality.
 */
package unnamed

import java.time.Duration
import java.time.LocalDateTime

data class FlightOption(
    val overallDuration: Duration,
    val overallDepartureTime: LocalDateTime,
    val overallArrivalTime: LocalDateTime,
    val flightConnections: List<AbstractHolder>,
    val flightLegInfo: List<FlightLegInfo>,
    val availableCabins: List<AvailableCabin>,
    val daysBetweenDepartureArrival: Int
) {
    /**
     * Assumes the list is non-empty and ends with a FlightSegment2; otherwise first access throws.
     */
    private fun findLastSegment(z: FlightOption): FlightSegment2 {
        return z.flightConnections.last() as FlightSegment2
    }

    val lastSegment by lazy { findLastSegment(this) }

    private fun findFirstSegment(z: FlightOption): FlightSegment2 {
        return z.flightConnections.first() as FlightSegment2
    }

    val firstSegment by lazy { findFirstSegment(this) }

    /**
     * Each segment adds its intermediate stops plus one, so a segment with two stops adds three
     * legs.
     */
    val legCount: Int = flightConnections
        .filterIsInstance<FlightSegment2>()
        .sumOf { it.stops.size + 1 }

    private fun countStops(z: FlightOption): Int {
        // Counts FlightConnection entries only, so stops inside a segment are not included.
        return z.flightConnections.count { it is FlightConnection }
    }

    val stopCount by lazy { countStops(this) }

    // Leg info is indexed by the position of the dominant segment among the segments only
    private fun findDominantLegInfo(z: FlightOption): FlightLegInfo {
        val segments = z.flightConnections
            .filterIsInstance<FlightSegment2>()

        val index = segments.indexOfFirst { it.isDominant }

        // With no dominant segment, first access to dominantLegInfo throws IllegalStateException.
        if (index == -1) {
            error("No dominant flight")
        }

        return z.flightLegInfo[index]
    }

    val dominantLegInfo by lazy { findDominantLegInfo(this) }

    private fun findCheapestCabin(z: FlightOption): AvailableCabin? {
        // Null when no cabins are offered.
        return z.availableCabins.minByOrNull { it.lowestSegmentPrice }
    }

    val cheapestCabin by lazy { findCheapestCabin(this) }

    private fun findDominantSegment(z: FlightOption): FlightSegment2? {
        return z.flightConnections
            .filterIsInstance<FlightSegment2>()
            .firstOrNull { it.isDominant }
    }

    val dominantSegment by lazy { findDominantSegment(this) }
}
