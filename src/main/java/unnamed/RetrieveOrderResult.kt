package unnamed

/** The order retrieved for one booking reference and passenger (RetrieveOrderResponse.toDomain). */
data class RetrieveOrderResult(
    val order: BookingRecord,
)
