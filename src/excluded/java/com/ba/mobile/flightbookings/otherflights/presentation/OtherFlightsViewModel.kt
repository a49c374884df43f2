/*
 * Shows the flights in a booking other than the one on screen, as list items that can open that
 * flight's hub. The container's setup block reads the current flight id and booking reference from
 * saved state. After that, refreshOtherFlights runs on each logged-in state emission while
 * subscribed, and again on each refreshData call. A refresh loads the booking's flights, removes
 * the current flight, and reduces the state to Visible or Empty. Each item's click lambda starts
 * an intent that posts a NavigateToFlightHub side effect.
 */
package com.ba.mobile.flightbookings.otherflights.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import unnamed.ContainerHost
import unnamed.FlightBooking
import unnamed.LoggedInStateRepository
import unnamed.NextBookingRepository
import unnamed.OtherFlightItem
import unnamed.OtherFlightsTranslationService
import unnamed.SimpleSyntax
import unnamed.collectLatest
import unnamed.container
import unnamed.intent
import unnamed.postSideEffect
import unnamed.reduce
import unnamed.repeatOnSubscription

class OtherFlightsViewModel(
    private val otherFlightsTranslationService: OtherFlightsTranslationService,
    private val loggedInStateRepository: LoggedInStateRepository,
    private val nextBookingRepository: NextBookingRepository,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel(), ContainerHost<OtherFlightsViewModel.OtherFlightsState, OtherFlightsViewModel.OtherFlightsSideEffect> {

    /**
     * Both lateinit fields are set only in the container's setup block, and refreshOtherFlights
     * reads them.
     */
    private lateinit var flightId: String
    private lateinit var bookingReference: String
    override val container = container<OtherFlightsState, OtherFlightsSideEffect>(
        initialState = OtherFlightsState.Empty
    ) {
        // The !! throws if either key is missing, so navigation to this screen must supply
        // "FlightId" and "BookingRef".
        flightId = savedStateHandle.get<String>("FlightId")!!
        bookingReference = savedStateHandle.get<String>("BookingRef")!!
        // Reload the other flights whenever the logged-in state changes while subscribed
        repeatOnSubscription {
            loggedInStateRepository.loggedInState.collectLatest {
                refreshOtherFlights()
            }
        }
    }

    fun refreshData() = intent {
        refreshOtherFlights()
    }

    private suspend fun SimpleSyntax<OtherFlightsState, OtherFlightsSideEffect>.refreshOtherFlights() {
        // Example: a booking with flights A, B and C, opened on B, gives A and C, which makes
        // Visible. A booking holding only B gives an empty list, which makes Empty.
        val otherFlights = nextBookingRepository.getFlights(bookingReference)
            .filter { it.flightId != flightId }

        reduce {
            if (otherFlights.isNotEmpty()) {
                OtherFlightsState.Visible(otherFlights = otherFlights.createOtherFlightsData())
            } else {
                OtherFlightsState.Empty
            }
        }
    }

    /**
     * Each item gets the formatted route, the flight number's display value and the formatted
     * departure date, in that order.
     */
    private fun List<FlightBooking>.createOtherFlightsData(): List<OtherFlightItem> {
        return map { flightBooking ->
            OtherFlightItem(
                otherFlightsTranslationService.formatRoute(flightBooking.origin, flightBooking.destination),
                flightBooking.flightNumber.displayValue,
                otherFlightsTranslationService.formatDate(flightBooking.departureDateTime.toLocalDateTime()),
            ) {
                intent {
                    // If a flight's booking reference is null, no side effect is posted, so
                    // tapping that item does nothing.
                    if (flightBooking.bookingReference != null) {
                        postSideEffect(OtherFlightsSideEffect.NavigateToFlightHub(
                            flightId = flightBooking.flightId,
                            bookingReference = flightBooking.bookingReference
                        ))
                    }
                }
            }
        }
    }

    interface OtherFlightsSideEffect {
        data class NavigateToFlightHub(
            val flightId: String,
            val bookingReference: String,
        ) : OtherFlightsSideEffect
    }

    /**
     * Empty is also the initial state, so nothing is shown until a refresh finds other flights.
     */
    interface OtherFlightsState {
        object Empty : OtherFlightsState

        data class Visible(val otherFlights: List<OtherFlightItem>) : OtherFlightsState
    }
}
