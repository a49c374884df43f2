package unnamed

import android.app.Activity

/**
 * Adds a booking's flights to the device calendar from the my-bookings list: the stored booking
 * record that holds the flights is handed to [CalendarEventHelper], which asks for the calendar
 * permission and a calendar before writing the events.
 */
object CalendarSyncHelper {

    fun syncCalendar(activity: Activity, flightBookings: List<FlightBooking>) {
        val bookingReference = flightBookings.firstOrNull()?.bookingReference ?: return
        BookingManager.getInstance().getAllBookings()
            .firstOrNull { it.bookingReference?.referenceID.equals(bookingReference, ignoreCase = true) }
            ?.let { CalendarEventHelper.checkAndAddEvents(activity, it) }
    }
}
