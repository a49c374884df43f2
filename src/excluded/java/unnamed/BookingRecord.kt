package unnamed

/**
 * mmbCode may be null; the two flags are set independently.
 */
internal data class BookingRecord(
    val bookingReference: BookingReference2,
    val passenger: List<Passenger>,
    val itinerary: Itinerary,
    val mmbCode: String?,
    val knownGroup: Boolean,
    val isBookingDisrupted: Boolean,
)
