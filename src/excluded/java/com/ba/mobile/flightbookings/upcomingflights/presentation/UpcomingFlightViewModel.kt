/*
 * Drives an upcoming-flights panel through an Orbit MVI container that starts hidden. While the
 * container has subscribers, it watches the logged-in state: a logged-out state hides the panel,
 * and any logged-in state loads the next bookings and a translated title, then maps the bookings
 * to UpcomingFlight items. Each item's click callback routes back into onUpcomingFlightClicked,
 * which posts a navigation side effect; the view-all action posts the other one.
 */
package com.ba.mobile.flightbookings.upcomingflights.presentation

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import unnamed.LoggedInState
import unnamed.LoggedInStateRepository
import unnamed.NextBooking
import unnamed.NextBookingRepository
import unnamed.UpcomingFlightTranslationService
import unnamed.formatTime
import unnamed.isLoggedIn

internal class UpcomingFlightViewModel(
    private val nextBookingRepository: NextBookingRepository,
    private val upcomingFlightTranslationService: UpcomingFlightTranslationService,
    private val loggedInStateRepository: LoggedInStateRepository,
) : ViewModel(), ContainerHost<UpcomingFlightViewModel.UiState, UpcomingFlightViewModel.UiEffect> {

    /**
     * Collection restarts each time the container gains subscribers and stops when it has none, so
     * logged-in changes are tracked only while the UI is observing.
     */
    override val container: Container<UiState, UiEffect> = container(UiState.NotVisible) {
        repeatOnSubscription {
            // collectLatest cancels a refresh still suspended when a newer logged-in state
            // arrives, so only the latest state's refresh reaches reduce.
            loggedInStateRepository.loggedInState().collectLatest { state ->
                if (state.isLoggedIn()) {
                    refreshUpcomingFlights(isSingleBookingLoggedIn = state is LoggedInState.SingleBooking)
                } else {
                    reduce { UiState.NotVisible }
                }
            }
        }
    }

    fun onUpcomingFlightClicked(flightId: String, bookingReference: String?) = intent {
        // A null or blank booking reference posts nothing, so the click is ignored.
        if (!bookingReference.isNullOrBlank()) {
            postSideEffect(UiEffect.NavigateToFlightHub(flightId, bookingReference))
        }
    }

    fun onViewAllBookingsClicked() = intent {
        postSideEffect(UiEffect.NavigateToMyBookings)
    }

    private suspend fun SimpleSyntax<UiState, UiEffect>.refreshUpcomingFlights(
        isSingleBookingLoggedIn: Boolean,
    ) {
        val upcomingFlights = nextBookingRepository.nextBookings()
        val title = upcomingFlightTranslationService.title(isSingleBookingLoggedIn)

        // Zero or one booking gives the no-flights state. With five bookings the list holds
        // bookings two to four, and with two bookings it holds just the second.
        if (upcomingFlights.size > 1) {
            val mappedUpcomingFlights = upcomingFlights.map { booking ->
                booking.toUpcomingFlightItem()
            }
            // The first booking is skipped; at most three of the following ones are shown.
            reduce { UiState.Visible(title, mappedUpcomingFlights.drop(1).take(3)) }
        } else {
            reduce { UiState.VisibleButNoUpcomingFlights(title) }
        }
    }

    /**
     * Origin and destination must be non-null here, because the non-null assertions throw
     * otherwise. Disruption text is built only when a disruption exists.
     */
    fun NextBooking.toUpcomingFlightItem(): UpcomingFlight =
        UpcomingFlight(
            flightJourney = upcomingFlightTranslationService.flightJourney(origin!!, destination!!),
            flightInfo = upcomingFlightTranslationService.flightInfo(
                flightNumber = flight.number(),
                departureDate = departureDateTime.toLocalDateTime().formatTime(),
            ),
            disruptionStatus = disruption?.let { upcomingFlightTranslationService.disruptionStatus(it) },
        ) {
            // The click captures this booking's flightId and reference and goes through the
            // intent, so navigation follows the same blank-reference rule.
            onUpcomingFlightClicked(flightId, bookingReference)
        }

    companion object

    sealed interface UiEffect {
        data class NavigateToFlightHub(
            val flightId: String,
            val bookingReference: String,
        ) : UiEffect

        data object NavigateToMyBookings : UiEffect
    }

    sealed interface UiState {
        data object NotVisible : UiState

        data class Visible(
            val title: String,
            val upcomingFlights: List<UpcomingFlight>,
        ) : UiState

        data class VisibleButNoUpcomingFlights(
            val title: String,
        ) : UiState
    }

    data class UpcomingFlight(
        val flightJourney: String,
        val flightInfo: String,
        val disruptionStatus: String?,
        val onClick: () -> Unit,
    )
}
