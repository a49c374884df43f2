/*
 * Holds a booking's reference, passengers, itinerary, optional mmbCode and two flags.
 */
package unnamed

data class BookingRecord(
    val bookingReference: BookingReference,
    val passenger: List<Passenger>,
    val itinerary: Itinerary,
    val mmbCode: String?,
    val knownGroup: Boolean,
    val isBookingDisrupted: Boolean,
)
