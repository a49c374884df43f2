/*
 * Drives a banner warning about a disrupted flight, holding either a Hidden or a Visible state.
 * When the container is created it reads an optional flight id from the saved state; with no id it
 * treats the screen as home and uses the next booking instead. Each change from the logged-in
 * state repository re-fetches the booking and rebuilds the state. A Visible state carries a click
 * callback that tracks the click, posts a navigation side effect and then resets the booking cache
 * period.
 */
package com.ba.mobile.flightbookings.disruptionBanner

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.syntax.Syntax
import unnamed.FlightBooking
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import unnamed.DisruptionStatus
import unnamed.Logger
import unnamed.LoggedInStateRepository
import unnamed.NextBookingRepository
import unnamed.ResetBookingCachePeriod
import unnamed.AppSection
import unnamed.TrackInteraction
import unnamed.TrackOverlay
import unnamed.TrackingKey
import unnamed.container
import unnamed.intent
import unnamed.postSideEffect
import unnamed.reduce
import unnamed.repeatOnSubscription

class DisruptionBannerViewModel(
    private val nextBookingRepository: NextBookingRepository,
    private val trackInteraction: TrackInteraction,
    private val trackOverlay: TrackOverlay,
    private val logger: Logger,
    private val resetBookingCachePeriod: ResetBookingCachePeriod,
    private val loggedInStateRepository: LoggedInStateRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel(), ContainerHost<DisruptionBannerViewModel.State, DisruptionBannerViewModel.SideEffect> {

    /**
     * Set in the container's creation block from whether a flight id was passed; decides which
     * AppSection every tracking call reports.
     */
    private var isHome: Boolean = false
    private var flightId: String? = null

    private fun currentScreen() =
        if (isHome) {
            AppSection.HOME
        } else {
            AppSection.MANAGE_MY_FLIGHTS
        }

    /**
     * The banner starts Hidden until the first refresh finishes.
     */
    override val container: Container<State, SideEffect> = container(State.Hidden) {
        flightId =
            savedStateHandle.get<String>("FlightId")
        isHome = flightId == null
        // collectLatest cancels a refresh still running when a newer login-state change arrives,
        // so only the latest booking lookup can set the state.
        repeatOnSubscription {
            loggedInStateRepository.changes().collectLatest {
                refreshDisruptionStatus()
            }
        }
    }

    // A specific flight is looked up when an id was passed in, otherwise the next booking is used
    private suspend fun getFlight() : FlightBooking? {
        return if (flightId != null) {
            // flightId is a var, so the null check does not smart-cast it and it needs the
            // non-null assertion; it is only written in the creation block.
            nextBookingRepository.getBooking(flightId!!)
        } else {
            nextBookingRepository.getNextBooking()?.booking
        }
    }

    private suspend fun Syntax<State, SideEffect>.refreshDisruptionStatus() {
        val booking = getFlight()
        val disruptionStatus = booking?.disruptionStatus
        val bookingReference = booking?.bookingReference
        val cityName = booking?.arrivalCityName

        // All three values must be present; a booking with a status but no arrival city, for
        // example, hides the banner rather than showing partial text.
        if (disruptionStatus != null && bookingReference != null && cityName != null) {
            // Runs on every refresh that shows the banner, so each login-state change reports the
            // overlay again.
            trackDisruption(disruptionStatus)
            reduce {
                // The click lambda captures this booking's reference and status, and a new lambda
                // per refresh makes each Visible state unequal to the previous one even when its
                // other fields match.
                State.Visible(
                    disruptionStatus = disruptionStatus,
                    arrivalCityName = cityName,
                    viewOptionsClicked = { trackAndSendToManageMyBooking(bookingReference, disruptionStatus) }
                )
            }
        } else {
            reduce {
                State.Hidden
            }
        }
    }

    /**
     * Maps the status to an overlay event name; for example, Cancelled with no flight id reports
     * "FlightCancelled" against AppSection.HOME.
     */
    private fun trackDisruption(status: DisruptionStatus) {
        when (status) {
            DisruptionStatus.CabinDowngrade -> {
                trackOverlay.track(currentScreen(), "FlightDowngraded")
            }

            DisruptionStatus.PotentiallyDisrupted -> {
                trackOverlay.track(currentScreen(), "FlightPotentiallyDisrupted")
            }

            DisruptionStatus.Cancelled -> {
                trackOverlay.track(currentScreen(), "FlightCancelled")
            }

            else -> {
                // Any other status is tracked against the current screen, with the
                // event name built from the status's string form.
                trackOverlay.track(currentScreen(), "Flight$status")
            }
        }
    }

    private suspend fun toManageMyBooking(bookingReference: String) = intent {
        postSideEffect(
            SideEffect.NavigateToManageMyBookings(bookingReference = bookingReference)
        )
        // The side effect is already posted, so a failure here is only logged and does not stop
        // navigation.
        try {
            resetBookingCachePeriod.execute()
        } catch (inner: Throwable) {
            logger.log(Exception("resetting cache period after going to MMB", inner))
        }
    }

    /**
     * The Visible callback is not suspending, so this opens an intent in which tracking runs
     * before the suspending navigation call.
     */
    private fun trackAndSendToManageMyBooking(bookingReference: String, status: DisruptionStatus) {
        intent {
            trackOptionsClick(status)
            toManageMyBooking(bookingReference)
        }
    }

    /**
     * Unlike trackDisruption, statuses other than these three send no click event.
     */
    private fun trackOptionsClick(status: DisruptionStatus) {
        when (status) {
            DisruptionStatus.CabinDowngrade -> {
                trackInteraction.track(currentScreen(), TrackingKey.DOWNGRADE_DISRUPTION_OPTIONS_CLICK.contextDataKey)
            }

            DisruptionStatus.PotentiallyDisrupted -> {
                trackInteraction.track(currentScreen(), TrackingKey.POTENTIAL_DISRUPTION_OPTIONS_CLICK.contextDataKey)
            }

            DisruptionStatus.Cancelled -> {
                trackInteraction.track(currentScreen(), TrackingKey.CANCELLED_DISRUPTION_OPTIONS_CLICK.contextDataKey)
            }

            else -> { /* does nothing */ }
        }
    }

    sealed interface State {
        object Hidden : State

        data class Visible(
            val disruptionStatus: DisruptionStatus,
            val arrivalCityName: String,
            val viewOptionsClicked: () -> Unit
        ) : State
    }

    /**
     * The only side effect, telling the screen to navigate using the booking reference.
     */
    sealed interface SideEffect {
        data class NavigateToManageMyBookings(
            val bookingReference: String
        ) : SideEffect
    }
}
