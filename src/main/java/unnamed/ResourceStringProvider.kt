/*
 * Builds booking-related text by formatting string resources from the given context with a booking
 * reference or club number. It also maps each disruption status to its label.
 */
package unnamed

import android.content.Context

class ResourceStringProvider(private val context: Context) : BookingUrlProvider {

    override fun buildBookingUrl(bookingReference: String): String {
        return context.getString(BookingStringIds.booking_with_reference, bookingReference)
    }

    override fun buildBaClubUrl(baClubNumber: String): String {
        return context.getString(BookingStringIds.addbook_ec_number_added, baClubNumber)
    }

    override fun buildCheckInUrl(bookingReference: String): String {
        // The check-in text is formatted from the refresh-error message resource, with the booking
        // reference inserted.
        return context.getString(BookingStringIds.mbk_add_booking_added_message_refresh_error, bookingReference)
    }

    override fun getStatusLabel(status: BookingImpactType): String {
        // This when has no else branch, so it must cover every BookingImpactType value, and adding
        // a new value needs a matching branch here.
        val id = when (status) {
            BookingImpactType.Cancelled -> BookingStringIds.flight_disruption_cancelled
            BookingImpactType.CabinDowngrade -> BookingStringIds.flight_disruption_downgrade
            BookingImpactType.PotentiallyDisrupted -> BookingStringIds.flight_potential_disruption
        }
        return context.getString(id)
    }

    override fun buildShareUrl(bookingReference: String): String {
        return context.getString(BookingStringIds.mbk_add_booking_added_message, bookingReference)
    }
}
