/*
 * Drives a home-screen disruption banner from the user's next booking. The container starts Idle.
 * On each logged-in state emission while subscribed, it fetches the next flight and reduces to
 * Visible or Idle. Visible holds a click callback that captures the booking reference and status.
 * A click then tracks the interaction, posts a navigation Action and resets the booking cache
 * period, logging any failure of that reset.
 */
package com.ba.mobile.flightbookings.disruptionBanner

import androidx.lifecycle.ViewModel
import com.ba.mobile.flightbookings.disruptionBanner.DisruptionBannerHomeViewModel.Action
import com.ba.mobile.flightbookings.disruptionBanner.DisruptionBannerHomeViewModel.State
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import unnamed.DisruptionStatus
import unnamed.LoggedInStateRepository
import unnamed.Logger
import unnamed.NextBookingRepository
import unnamed.Page
import unnamed.ResetBookingCachePeriod
import unnamed.TrackInteraction
import unnamed.TrackOverlay
import unnamed.TrackingKey
import unnamed.container
import unnamed.intent
import unnamed.postSideEffect
import unnamed.reduce
import unnamed.repeatOnSubscription

class DisruptionBannerHomeViewModel(
    private val nextBookingRepository: NextBookingRepository,
    private val trackInteraction: TrackInteraction,
    private val trackOverlay: TrackOverlay,
    private val logger: Logger,
    private val resetBookingCachePeriod: ResetBookingCachePeriod,
    private val loggedInStateRepository: LoggedInStateRepository
) : ViewModel(), ContainerHost<State, Action> {

    // Re-checks the next booking every time the logged-in state changes while subscribed.
    override val container: Container<State, Action> = container(State.Idle) {
        repeatOnSubscription {
            loggedInStateRepository
                .observe()
                .collect { refreshDisruptionStatus() }
        }
    }

    /**
     * Each of three cases leads to Idle: no next flight, or a booking missing its status,
     * reference or arrival city. This clears a banner left from an earlier emission instead of
     * keeping it.
     */
    private suspend fun Syntax<State, Action>.refreshDisruptionStatus() {
        nextBookingRepository
            .getNextFlight()
            ?.let { nextBooking ->
                if (nextBooking.booking.disruptionStatus != null &&
                    nextBooking.booking.bookingReference != null &&
                    nextBooking.booking.arrivalCityName != null
                ) {
                    // Overlay tracking runs before the state change on every refresh that yields
                    // Visible, so repeated logged-in emissions track the overlay again.
                    trackStatus(nextBooking.booking.disruptionStatus!!)
                    reduce {
                        // The callback captures the values read during this refresh, so a click
                        // reports them rather than whatever a later refresh finds.
                        State.Visible(
                            nextBooking.booking.disruptionStatus!!,
                            nextBooking.booking.arrivalCityName!!
                        ) {
                            onViewOptionsClicked(
                                nextBooking.booking.bookingReference!!,
                                nextBooking.booking.disruptionStatus!!
                            )
                        }
                    }
                } else {
                    reduce { State.Idle }
                }
            } ?: reduce { State.Idle }
    }

    /**
     * Three statuses map to fixed names; any other gets "Flight" plus its string form, so a status
     * whose string form is X is tracked as "FlightX".
     */
    private fun trackStatus(disruptionStatus: DisruptionStatus) {
        when (disruptionStatus) {
            DisruptionStatus.CabinDowngrade -> trackOverlay.track(Page.HOME, "FlightDowngraded")
            DisruptionStatus.PotentiallyDisrupted -> trackOverlay.track(Page.HOME, "FlightPotentiallyDisrupted")
            DisruptionStatus.Cancelled -> trackOverlay.track(Page.HOME, "FlightCancelled")
            else -> trackOverlay.track(Page.HOME, "Flight$disruptionStatus")
        }
    }

    /**
     * Unlike trackStatus, statuses outside the three listed cases send no interaction event at
     * all.
     */
    private fun trackViewOptions(disruptionStatus: DisruptionStatus) {
        when (disruptionStatus) {
            DisruptionStatus.CabinDowngrade -> trackInteraction
                .track(Page.HOME, TrackingKey.DOWNGRADE_DISRUPTION_OPTIONS_CLICK.contextDataKey)
            DisruptionStatus.PotentiallyDisrupted -> trackInteraction
                .track(Page.HOME, TrackingKey.POTENTIAL_DISRUPTION_OPTIONS_CLICK.contextDataKey)
            DisruptionStatus.Cancelled -> trackInteraction
                .track(Page.HOME, TrackingKey.CANCELLED_DISRUPTION_OPTIONS_CLICK.contextDataKey)
            else -> Unit
        }
    }

    private fun onViewOptionsClicked(
        bookingReference: String,
        disruptionStatus: DisruptionStatus
    ) {
        // Tracking comes before navigation in this block, so the click event is sent ahead of the
        // navigation action.
        intent {
            trackViewOptions(disruptionStatus)
            toManageMyBooking(bookingReference)
        }
    }

    /**
     * The navigation side effect is posted before the cache reset, so a reset that throws does not
     * stop navigation; runCatching turns the failure into a logged exception that wraps the cause.
     */
    private suspend fun toManageMyBooking(bookingReference: String) = intent {
        postSideEffect(
            Action.NavigateToManageMyBookings(bookingReference)
        )
        runCatching { resetBookingCachePeriod.execute() }
            .onFailure {
                logger.log(
                    Exception(
                        "resetting cache period after going to MMB",
                        it
                    )
                )
            }
    }

    sealed interface State {
        /**
         * Also the initial state, kept until a refresh finds a booking with status, reference and
         * arrival city all present.
         */
        object Idle : State
        /**
         * viewOptionsClicked is the callback built in refreshDisruptionStatus; invoking it runs
         * onViewOptionsClicked with the captured reference and status.
         */
        data class Visible(
            val disruptionStatus: DisruptionStatus,
            val arrivalCityName: String,
            val viewOptionsClicked: () -> Unit,
        ) : State
    }

    sealed interface Action {
        /**
         * Carries the booking reference captured when the banner became visible.
         */
        data class NavigateToManageMyBookings(val bookingReference: String) : Action
    }
}
