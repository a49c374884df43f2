/*
 * Decides whether to show a manage-booking entry and, when it is tapped, emits a navigation effect
 * carrying a URL. On creation the container reads the flight id from saved state, then loads the
 * next booking for it. State stays Hidden unless that booking has a reference and departs after
 * now(). The Visible state carries a click callback that builds the URL and posts it as a side
 * effect.
 */
package com.ba.mobile.flightbookings.managebooking

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import java.time.OffsetDateTime
import unnamed.Container
import unnamed.ContainerHost
import unnamed.ContainerScope
import unnamed.NextBookingRepository
import unnamed.WebParamsHelperFacade
import unnamed.container
import unnamed.intent
import unnamed.postSideEffect
import unnamed.reduce
import unnamed.subIntent

class ManageMyBookingViewModel(
    private val nextBookingRepository: NextBookingRepository,
    private val webParamsHelperFacade: WebParamsHelperFacade,
    private val now: () -> OffsetDateTime,
    private val savedStateHandle: SavedStateHandle,
) : ContainerHost<State, Effect>, ViewModel() {

    /**
     * Assigned in onCreate before the setup sub-intent runs, so setup always sees the saved-state
     * value.
     */
    private var flightId: String? = null

    override val container: Container<State, Effect> = container<State, Effect>(
        initialState = State.Hidden,
        onCreate = {
            flightId = savedStateHandle.get<String>("FlightId")
            subIntent { setUpManageMyBooking() }
        },
    )

    private suspend fun ContainerScope<State, Effect>.setUpManageMyBooking() {
        // Throws IllegalArgumentException when saved state has no "FlightId" entry, which aborts
        // setup.
        val flightId = requireNotNull(flightId) { "We should never reach this point, as the flightId should never be null when accessing this fragment." }
        val nextBooking = nextBookingRepository.getNextBooking(flightId)

        // Only a booking with a reference that departs in the future can be managed
        if (nextBooking == null || nextBooking.bookingReference() == null || nextBooking.departureDateTime() <= now()) {
            reduce { State.Hidden }
            return
        }

        reduce {
            State.Visible(
                onClick = {
                    intent {
                        val manageBookingUrl = webParamsHelperFacade.buildManageBookingUrl(
                            bookingRef = nextBooking.bookingReference(),
                            needToLogOut = true,
                            lastName = nextBooking.lastName(),
                        )
                        postSideEffect(Effect.NavigateToManageMyBooking(manageBookingUrl))
                    }
                },
            )
        }
    }

    sealed interface State {
        object Hidden : State
        /**
         * Lambdas compare by identity, so each Visible built here is unequal to any other.
         */
        data class Visible(val onClick: () -> Unit) : State
    }

    sealed interface Effect {
        data class NavigateToManageMyBooking(val url: String) : Effect
    }
}
