package unnamed

/** The orders retrieved for a list of booking references (RetrieveOrderListResponse.toDomain). */
data class RetrieveOrderListResult(
    val bookingRecords: List<BookingRecord>,
)
