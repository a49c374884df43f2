package unnamed

/**
 * The launch intent factory's destinations under the names that some screens give them.
 */
object Destination {

    /**
     * The flight details (flight hub) screen of one booked flight. The hub finds the flight by its
     * booking reference and segment id, so the passenger's last name is not passed on.
     */
    @Suppress("FunctionName", "UNUSED_PARAMETER")
    fun FlightDetails(passengerLastName: String?, pnr: String, segmentId: String): ActionDestination =
        ActionDestination.ExternalLinkDestination(flightId = segmentId, bookingReference = pnr)

    /** The bag tag flow of one booked flight (its flight key): the tags are made from its checked bags. */
    class BagTagFlow(val pnr: String, val flightKey: String) : ActionDestination()

    /** The same for a flight whose check-in is open: the booking's check-in comes first. */
    class BagTagCheckin(val pnr: String, val flightKey: String) : ActionDestination()

    /** The baggage help page. */
    object BagTagHelp : ActionDestination()

    /** A web page, opened as the launch intent factory opens a URL. */
    @Suppress("FunctionName")
    fun WebPage(url: String): ActionDestination = ActionDestination.UrlDestination(url)
}
