package unnamed

import java.time.Duration

/**
 * Customer booking summary with an optional time to live.
 */
data class RetrievedCustomerBookings(
    val bookingSummary: BookingSummary,
    override val duration: Duration?
) : DurationProvider
