/*
 * Returns upcoming and past booking records by handing both queries to the shared BookingManager
 * instance, with no filtering of its own.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.BookingRecord

class BookingRepositoryImpl : BookingRepository {
    override fun getUpcomingBookings(): List<BookingRecord> {
        return BookingManager.getInstance().getUpcomingBookings()
    }
    override fun getPastBookings(): List<BookingRecord> {
        return BookingManager.getInstance().getPastBookings()
    }
}
