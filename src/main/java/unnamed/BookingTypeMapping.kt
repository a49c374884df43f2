/*
 * Maps each BookingTimeframe value to the BookingTypeRequest value of the same name.
 */
package unnamed

import com.ba.mobile.flightbookings.upcomingflights.data.network.request.BookingTypeRequest

fun BookingTimeframe.toBookingTypeRequest(): BookingTypeRequest = when (this) {
    BookingTimeframe.PAST -> BookingTypeRequest.PAST
    BookingTimeframe.UPCOMING -> BookingTypeRequest.UPCOMING
}
