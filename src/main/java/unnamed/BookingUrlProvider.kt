/*
 * Contract for building booking, club, check-in and share URLs and for labelling a booking impact
 * status.
 */
package unnamed

public interface BookingUrlProvider {

    public fun buildBookingUrl(bookingReference: String): String
    public fun buildBaClubUrl(baClubNumber: String): String
    public fun buildCheckInUrl(bookingReference: String): String
    public fun getStatusLabel(status: BookingImpactType): String
    public fun buildShareUrl(bookingReference: String): String

}
