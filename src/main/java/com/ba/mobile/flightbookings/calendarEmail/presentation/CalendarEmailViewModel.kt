/*
 * On creation, the view model reads a flight id from saved state and looks up the next booking for
 * it. It then publishes either Hidden or a Visible state that holds two click callbacks. Each
 * callback starts a new intent that posts a side effect built from values captured during setup.
 * The state starts as Hidden, so the options stay off screen until the lookup finishes. flightId
 * is assigned in onCreate before setup runs, so later reads always see it.
 */
package com.ba.mobile.flightbookings.calendarEmail.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import java.time.OffsetDateTime
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import unnamed.NextBookingRepository
import unnamed.container
import unnamed.intent
import unnamed.postSideEffect
import unnamed.reduce

class CalendarEmailViewModel(
    private val nextBookingRepository: NextBookingRepository,
    private val now: () -> OffsetDateTime,
    private val savedStateHandle: SavedStateHandle
) : ViewModel(), ContainerHost<CalendarEmailViewState, CalendarEmailSideEffect> {

    /**
     * Set only in onCreate, before setUpCalendarEmailView runs; any read before that throws
     * because the field is lateinit.
     */
    private lateinit var flightId: String

    override val container: Container<CalendarEmailViewState, CalendarEmailSideEffect> =
        container(
            initialState = CalendarEmailViewState.Hidden,
            onCreate = {
                flightId = savedStateHandle.get<String>("FlightId")!!
                setUpCalendarEmailView()
            }
        )

    private suspend fun Syntax<CalendarEmailViewState, CalendarEmailSideEffect>.setUpCalendarEmailView() {
        val nextBooking = nextBookingRepository.getNextBookingForFlight(
            flightNumber = flightId
        )
        // The safe calls make both values null when no next booking is found, which sends control
        // to the Hidden branch.
        val bookingReference = nextBooking?.flightBooking?.bookingReference
        val arrivalDate = nextBooking?.flightBooking?.arrivalDate
        // The calendar and share options are only shown for a booking that is still upcoming
        if (!bookingReference.isNullOrEmpty() && arrivalDate != null && arrivalDate.isAfter(now())) {
            // Fetched once here; both callbacks capture this same list instead of reloading it on
            // each click.
            val flightBookings = nextBookingRepository.getFlightsForBooking(
                bookingReference = bookingReference
            )
            reduce {
                CalendarEmailViewState.Visible(
                    onAddToCalendarClick = {
                        intent {
                            postSideEffect(
                                CalendarEmailSideEffect.AddBookingToCalendar(
                                    flightId = flightId,
                                    flightBookings = flightBookings
                                )
                            )
                        }
                    },
                    onShareFlightClick = {
                        intent {
                            postSideEffect(
                                CalendarEmailSideEffect.ShareFlight(
                                    bookingReference = bookingReference,
                                    flightBookings = flightBookings
                                )
                            )
                        }
                    }
                )
            }
        } else {
            reduce {
                CalendarEmailViewState.Hidden
            }
        }
    }
}
