/*
 * Builds a plain-text Android send intent that shares a booking. buildShareIntent makes the
 * subject from a resource string plus the reference, and it takes the body from buildShareText.
 * The body starts with a reference header. Then comes one block per flight with its count, route,
 * departure and arrival airports, optional terminals and times, each block ending with a
 * separator. A footer closes the body.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.annotation.VisibleForTesting

public object BookingShareIntentBuilder {
    public fun buildShareIntent(
        context: Context,
        bookingReference: String,
        flightBookings: List<FlightBooking>
    ): Intent {
        val shareText = buildShareText(context, bookingReference, flightBookings)
        // The reference is appended directly to the resource text, so any spacing before it must
        // come from the resource.
        val subject = context.getString(StringResourceIds.mbk_send_email_subject) + bookingReference
        return Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, shareText)
            type = "text/plain"
        }
    }

    @VisibleForTesting
    public fun buildShareText(
        context: Context,
        bookingReference: String,
        flightBookings: List<FlightBooking>
    ): String {
        val headerPrefix = context.getString(StringResourceIds.mbk_share_flight_booking_reference, bookingReference)
        // This separator follows the header and every flight block, so the footer always comes
        // right after a separator.
        val bodySeparator = "\n\n----------------------------------------------\n\n"
        val flights = flightBookings.mapIndexed { index, flight ->
            buildString {
                // Position is 1-based against the total: the second of three flights passes 2 and
                // 3.
                append(context.getString(StringResourceIds.mbk_share_flight_flight_count, index + 1, flightBookings.size))
                append(
                    context.getString(
                        StringResourceIds.mbk_share_flight_booking_destinations,
                        flight.carrier.getMarketingFlightCode(),
                        flight.departureCityName,
                        flight.arrivalCityName
                    )
                )
                append(
                    context.getString(
                        StringResourceIds.mbk_share_flight_departure_airport,
                        flight.departureAirportName,
                        flight.departureAirportCode
                    )
                )
                // The terminal line is written only when the terminal is neither null nor empty;
                // otherwise the block goes straight on to the time.
                if (flight.departureTerminal.isNotNullOrEmpty()) {
                    append(context.getString(StringResourceIds.mbk_share_flight_terminal, flight.departureTerminal))
                }
                append(context.getString(StringResourceIds.mbk_share_flight_time, DateFormatter.formatTime(flight.departureDate.toString())))
                append(
                    context.getString(
                        StringResourceIds.mbk_share_flight_arrival_airport,
                        flight.arrivalAirportName,
                        flight.arrivalAirportCode
                    )
                )
                if (flight.arrivalTerminal.isNotNullOrEmpty()) {
                    append(context.getString(StringResourceIds.mbk_share_flight_terminal, flight.arrivalTerminal))
                }
                append(context.getString(StringResourceIds.mbk_share_flight_time, DateFormatter.formatTime(flight.arrivalDate.toString())))
                append(bodySeparator)
            }
        }.joinToString("")
        val footer = context.getString(StringResourceIds.mbk_send_email_footer)
        // With an empty flight list, the flight part joins to an empty string, so the text is just
        // the header, one separator and the footer.
        return headerPrefix + bodySeparator + flights + footer
    }
}
