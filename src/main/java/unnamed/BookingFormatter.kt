/*
 * Contract turning a flight duration, booking reference and carrier name into display strings.
 */
package unnamed

import java.time.Duration

interface BookingFormatter {
    fun formatDuration(flightDuration: Duration): String
    fun formatBookingReference(bookingReference: String): String
    fun formatCarrierName(operatingCarrierName: String): String
}
