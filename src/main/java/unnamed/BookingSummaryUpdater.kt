/*
 * Saves a booking summary by handing it straight to SaveBookingsLegacyLogic.saveBookings.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.BookingSummary

class BookingSummaryUpdater : SaveAllBookings {

    override suspend fun process(summary: BookingSummary) {
        SaveBookingsLegacyLogic.saveBookings(summary)
    }

}
