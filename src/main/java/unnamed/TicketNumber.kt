package unnamed

/**
 * A ticket number as the check-in and order services send it, with the ids of the segments it
 * covers when the order service lists them.
 */
data class TicketNumber(
    val ticketNumber: String,
    val segmentIds: List<String> = emptyList(),
) {
    /**
     * The keys PassengerForMobileCheckIn.findTicketNumber looks this ticket up by: carrier, number,
     * airport and date of each covered segment id. Ids in another form give no key.
     */
    fun keys(): List<String> = segmentIds.mapNotNull { id ->
        SEGMENT_ID.find(id)?.groupValues?.let { "${it[2]}${it[3]}${it[4]}${it[1]}" }
    }

    /** The ticket number filed under each of keys(). */
    fun value(): String = ticketNumber

    private companion object {
        // The segment id form PassengerForMobileCheckIn.findTicketNumber reads.
        val SEGMENT_ID = """^(\d{4}-\d{2}-\d{2})T[^\-]*\-([A-Z]{2})\-(\d+)\-([A-Z]{3})$""".toRegex()
    }
}
