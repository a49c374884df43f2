/*
 * Drives a banner that warns about a disrupted flight booking through an Orbit container whose
 * state is Hidden or Visible. When the container starts it reads an optional flight id from the
 * saved state. While the UI is subscribed, it reloads the booking each time the logged-in state
 * emits. Tapping the banner's options records an analytics event, posts a navigation side effect
 * and resets the booking cache period.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container

class DisruptionBannerViewModel(
    private val nextBookingRepository: NextBookingRepository,
    private val trackInteraction: TrackInteraction,
    private val trackOverlay: TrackOverlay,
    private val logger: Logger3,
    private val resetBookingCachePeriod: Refreshable,
    private val loggedInStateRepository: LoggedInStateRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel(), ContainerHost<DisruptionBannerViewModel.State2, DisruptionBannerViewModel.SideEffect> {

    override val container = container<State2, SideEffect>(
        initialState = State2.Hidden
    ) {
        // Without a flight id the banner is for the next booking on the home screen; with one it
        // is for that flight, which also picks the section reported to analytics.
        flightId = savedStateHandle.get<String>("FlightId")
        showHome = flightId == null
        // Collection runs only while the state has a subscriber and restarts on resubscription;
        // collectLatest cancels an unfinished refresh when a newer logged-in state arrives, so
        // only the latest one sets the state.
        repeatOnSubscription {
            loggedInStateRepository.loggedInState
                .collectLatest {
                    refreshDisruptionStatus()
                }
        }

    }

    private var flightId: String? = null
    private var showHome: Boolean = false
    private val navigationTarget: AppSection
        get() = if (showHome) AppSection.HOME else AppSection.MANAGE_MY_FLIGHTS

    /**
     * Returns the segment for the given flight id, or else the booking inside the loaded service
     * info; a null result hides the banner.
     */
    private suspend fun getFlight(): FlightBooking? {
        return if (flightId != null) {
            nextBookingRepository.loadFlightSegment(flightId!!)
        } else {
            nextBookingRepository.loadServiceInfo()?.flightBooking
        }
    }

    private suspend fun SimpleSyntax<State2, SideEffect>.refreshDisruptionStatus() {
        // Visible needs status, reference and arrival city all present; a missing flight or any
        // missing field reduces to Hidden, clearing a banner shown earlier.
        getFlight()?.let { flight ->
            if (
                flight.disruptionStatus == null ||
                flight.bookingReference == null ||
                flight.arrivalCityName == null
            ) {
                reduce { State2.Hidden }
            } else {
                // The overlay is tracked on every refresh that shows the banner, so each logged-in
                // state change can record it again.
                trackDisruptionStatus(flight.disruptionStatus)
                reduce {
                    State2.Visible(
                        disruptionStatus = flight.disruptionStatus,
                        arrivalCityName = flight.arrivalCityName,
                        viewOptionsClicked = { trackAndSendToManageMyBooking(flight.bookingReference, flight.disruptionStatus) }
                    )
                }
            }
        } ?: reduce { State2.Hidden }
    }

    private fun trackDisruptionStatus(disruptionStatus: BookingImpactType) {
        // Statuses without a named event fall back to their own text, so a status whose toString
        // is X is tracked as "FlightX", always under HOME.
        when (disruptionStatus) {
            BookingImpactType.CabinDowngrade -> trackOverlay.track(navigationTarget, "FlightDowngraded")
            BookingImpactType.PotentiallyDisrupted -> trackOverlay.track(navigationTarget, "FlightPotentiallyDisrupted")
            BookingImpactType.Cancelled -> trackOverlay.track(navigationTarget, "FlightCancelled")
            else -> trackOverlay.track(AppSection.HOME, "Flight$disruptionStatus")
        }
    }

    private fun trackDisruptionOptionsClick(disruptionStatus: BookingImpactType) {
        when (disruptionStatus) {
            BookingImpactType.CabinDowngrade -> trackInteraction.track(
                navigationTarget, AnalyticsKey.DOWNGRADE_DISRUPTION_OPTIONS_CLICK.contextDataKey
            )

            BookingImpactType.PotentiallyDisrupted -> trackInteraction.track(
                navigationTarget, AnalyticsKey.POTENTIAL_DISRUPTION_OPTIONS_CLICK.contextDataKey
            )

            BookingImpactType.Cancelled -> trackInteraction.track(
                navigationTarget, AnalyticsKey.CANCELLED_DISRUPTION_OPTIONS_CLICK.contextDataKey
            )
        }
    }

    sealed interface State2 {
        object Hidden : State2
        data class Visible(
            val disruptionStatus: BookingImpactType,
            val arrivalCityName: String,
            val viewOptionsClicked: () -> Unit,
        ) : State2
    }

    sealed interface SideEffect {
        data class NavigateToManageMyBookings(val bookingReference: String) : SideEffect
    }

    /**
     * The navigation is posted before the cache reset, and a failing reset is only logged, so it
     * never stops the user reaching the booking screen.
     */
    private suspend fun toManageMyBooking(bookingReference: String) = intent {
        postSideEffect(SideEffect.NavigateToManageMyBookings(bookingReference))
        runCatching {
            resetBookingCachePeriod.execute()
        }.onFailure {
            logger.logError(Exception("resetting cache period after going to MMB", it))
        }
    }

    private fun trackAndSendToManageMyBooking(
        bookingReference: String,
        disruptionStatus: BookingImpactType
    ) {
        // The intent lets the non-suspending banner callback start this work; the click is
        // recorded before navigation.
        intent {
            trackDisruptionOptionsClick(disruptionStatus)
            toManageMyBooking(bookingReference)
        }
    }

}
