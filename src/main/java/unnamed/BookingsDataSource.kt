/*
 * Reads booking records from the BookingManager singleton, which is fetched again through
 * getInstance on every access. It offers upcoming bookings as a list or as a Flow, plus the full
 * cached list.
 */
package unnamed

import androidx.lifecycle.asFlow

import com.ba.mobile.common.model.bookings.local.BookingRecord

import kotlinx.coroutines.flow.Flow

class BookingsDataSource : BookingRecordRepository {

    override fun getBookingRecords(): List<BookingRecord> {
        return bookingManager.upcomingBookings
    }

    override fun getBookingRecordsFlow(): Flow<List<BookingRecord>> {
        val flow = bookingManager.upcomingBookingsLiveData.asFlow()
        return flow
    }

    /**
     * Returns every cached booking, not just the upcoming ones.
     */
    override fun getCachedBookingRecords(): List<BookingRecord> {
        return bookingManager.bookings
    }

    val bookingManager: BookingManager
        get() = BookingManager.getInstance()

}
