package unnamed

import com.ba.mobile.common.model.bookings.local.BookingSummary

/**
 * Keeps a booking summary fetched for one booking reference as the bookings the app shows
 * (SinglePnrBookingsSaver).
 */
interface SaveSinglePnrBookings {
    suspend fun save(bookingSummary: BookingSummary)
}
