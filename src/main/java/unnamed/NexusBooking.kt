package unnamed

import java.net.URL

/**
 * Whether a booking is handled by the nexus seating service, and the page to open for its seats.
 * NexusBookingResponse fills it from the service's isNexusBooking flag and seating redirect URL.
 */
data class NexusBooking(
    val isAvailable: Boolean,
    val url: URL,
)
