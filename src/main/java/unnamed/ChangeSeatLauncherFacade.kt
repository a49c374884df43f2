package unnamed

/**
 * Builds the web links that change a booking's seat: through manage my booking
 * (formatHomeReference) or through the seat chooser (formatReference, isBanner for the paid-seat
 * banner), from the home screen or from manage my flight. setBookingReference records the booking
 * whose seat the customer chose to change. ChangeSeatLauncher is the implementation.
 */
interface ChangeSeatLauncherFacade {
    fun formatHomeReference(isFromHome: Boolean, bookingReference: String): String

    fun formatReference(isFromHome: Boolean, isBanner: Boolean, bookingReference: String): String

    fun setBookingReference(bookingReference: String)
}
