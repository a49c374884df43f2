/*
 * One-shot events the view model posts when a visible option is clicked, each carrying the flight
 * bookings loaded during setup.
 */
package com.ba.mobile.flightbookings.calendarEmail.presentation

import unnamed.FlightBooking

sealed interface CalendarEmailSideEffect {
    data class AddBookingToCalendar(
        val flightId: String,
        val flightBookings: List<FlightBooking>
    ) : CalendarEmailSideEffect
    data class ShareFlight(
        val bookingReference: String,
        val flightBookings: List<FlightBooking>
    ) : CalendarEmailSideEffect
}
