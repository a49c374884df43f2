/*
 * Hidden shows nothing; Visible carries the add-to-calendar and share click handlers.
 */
package com.ba.mobile.flightbookings.calendarEmail.presentation

sealed interface CalendarEmailViewState {
    object Hidden : CalendarEmailViewState
    data class Visible(
        val onAddToCalendarClick: () -> Unit,
        val onShareFlightClick: () -> Unit
    ) : CalendarEmailViewState
}
