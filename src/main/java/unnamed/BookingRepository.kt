/*
 * Declares the booking data source for the UI: suspending loads of all bookings or of one booking
 * by reference, a login check, and display getters.
 */
package unnamed

import android.app.Activity

interface BookingRepository {

    suspend fun loadBookings(
        uiDecoupler: Any?
    ): BookingListResult

    fun isLoggedIn(): Boolean

    fun showFlightBookings(
        activity: Activity,
        flightBookings: List<FlightBooking>,
    )

    fun getSubtitle(): String

    fun getTitle(): String

    fun getFooter(): String

    fun getFirstName(): String

    fun getLastName(): String

    fun getLocale(): String?

    fun getProvider(): OutageMessage2?

    suspend fun fetchBookingByReference(
        bookingReference: String,
        uiDecoupler: Any?
    ): LoadResult
}
