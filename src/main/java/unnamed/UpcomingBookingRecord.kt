/*
 * Holds one upcoming booking's display data alongside its click callbacks, so data-class equality
 * and copy include the lambdas.
 */
package unnamed

data class UpcomingBookingRecord(
    val bookingReferenceText: String,
    val flightSegments: List<FlightDetails>,
    val isBookingCancelled: Boolean,
    val onAddToCalendarClicked: (Any?) -> Unit,
    val onShareFlightClicked: () -> Unit,
    val onManageMyBookingClicked: () -> Unit,
    val baClub: BaClubState,
    val disruptionMessage: String?
)
