/*
 * Contract for storing a booking reference and formatting it for home and banner display.
 */
package unnamed

interface BookingReferenceFormatter {
    fun setBookingReference(bookingReference: String)
    fun formatReference(
        isHome: Boolean, isBanner: Boolean, bookingReference: String
    ): String

    fun formatHomeReference(isHome: Boolean, bookingReference: String): String
}
