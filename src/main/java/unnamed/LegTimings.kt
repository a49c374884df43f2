/*
 * Holds a flight leg's scheduled, estimated and actual departure and arrival times; each may be
 * null.
 */
package unnamed

data class LegTimings(
    val scheduledDepartureDateTime: EventDate2?,
    val scheduledArrivalDateTime: EventDate2?,
    val estimatedDepartureDateTime: EventDate2?,
    val estimatedArrivalDateTime: EventDate2?,
    val actualDepartureDateTime: EventDate2?,
    val actualArrivalDateTime: EventDate2?
)
