package unnamed

import com.ba.mobile.common.model.bookings.local.BookingSummary

/**
 * Saves a summary of bookings (BookingSummaryUpdater). save is the name the disruption checks
 * give process.
 */
interface SaveAllBookings {
    suspend fun process(summary: BookingSummary)

    suspend fun save(summary: BookingSummary) = process(summary)
}
