/*
 * Reads booking records as a plain list, as a cached list, or as a Flow of list updates.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.BookingRecord
import kotlinx.coroutines.flow.Flow

interface BookingRecordRepository {
    fun getBookingRecords(): List<BookingRecord>
    fun getCachedBookingRecords(): List<BookingRecord>
    fun getBookingRecordsFlow(): Flow<List<BookingRecord>>
}
