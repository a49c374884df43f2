package unnamed

/**
 * A ticket number as the check-in and order services send it, with the ids of the segments it
 * covers when the order service lists them.
 */
data class TicketNumber(
    val ticketNumber: String,
    val segmentIds: List<String> = emptyList(),
)
