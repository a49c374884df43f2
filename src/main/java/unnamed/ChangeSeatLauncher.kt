package unnamed

/**
 * The links come from BookingLinkParams; the page name in a seat chooser link is "home" from the
 * home screen and "mmf" from manage my flight.
 */
class ChangeSeatLauncher : ChangeSeatLauncherFacade {

    /** The booking whose seat change the customer last asked for; null until then. */
    var bookingReference: String? = null
        private set

    override fun formatHomeReference(isFromHome: Boolean, bookingReference: String): String =
        BookingLinkParams.buildMmbLink(bookingReference, !isFromHome)

    override fun formatReference(isFromHome: Boolean, isBanner: Boolean, bookingReference: String): String =
        BookingLinkParams.buildSeatSelectionUrl(if (isFromHome) "home" else "mmf", isBanner, bookingReference)

    override fun setBookingReference(bookingReference: String) {
        this.bookingReference = bookingReference
    }
}
