package unnamed

/**
 * A checked-in passenger's ticket: its number and whether it is an e-ticket.
 */
data class TicketInformation(
    val ticketNumber: TicketNumber,
    val isETicket: Boolean,
)
