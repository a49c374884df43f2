/*
 * Saves one booking summary in order: the legacy storage logic first, then the booking manager's
 * records, then the GET_BOOKING last-update time.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.BookingSummary
import com.ba.mobile.connect.ServerServiceEnum

class SinglePnrBookingsSaver(
    private val accountDataHelper: MobileCheckInApi,
) : SaveSinglePnrBookings {

    override suspend fun save(bookingSummary: BookingSummary) {
        SaveBookingsLegacyLogic.saveSingleBookingToStorage(
            bookingSummary,
            accountDataHelper
        )
        BookingManager.getInstance().storeBookings(bookingSummary.bookingRecords)
        // The timestamp is set only after both stores return, so a throw in either leaves the
        // previous update time in place.
        ServiceUpdateTimes.setLastUpdate(ServerServiceEnum.GET_BOOKING, System.currentTimeMillis())
    }
}
