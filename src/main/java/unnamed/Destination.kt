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

    /** A web page, opened as the launch intent factory opens a URL. */
    @Suppress("FunctionName")
    fun WebPage(url: String): ActionDestination = ActionDestination.UrlDestination(url)
}
