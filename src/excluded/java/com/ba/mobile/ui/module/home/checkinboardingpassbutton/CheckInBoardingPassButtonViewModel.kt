/*
 * Decides whether a check-in and boarding-pass button is shown and what a tap on it emits. On
 * creation the view model reads an optional flight id from saved state, then, while the container
 * has subscribers, collects events from loggedInStateRepository. Each non-failure event reruns
 * displayButton, which loads passengers and a booking, keyed by that id or by fallback calls, and
 * reduces to Visible or NotVisible. The Visible state holds a click callback that starts a new
 * intent. That intent asks for a passenger count and posts either a boarding-pass effect or a
 * check-in effect carrying a link.
 */
package com.ba.mobile.ui.module.home.checkinboardingpassbutton

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ba.mobile.common.model.bookings.local.PassengerForMobileCheckIn
import com.ba.mobile.common.model.shared.AgeCategory
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container
import unnamed.BookingPreferences
import unnamed.CheckInLinkProvider
import unnamed.CheckInRepository
import unnamed.FlightBooking
import unnamed.FlightBookingRepository
import unnamed.Logger
import unnamed.NextFlight
import unnamed.PassengerScreenController
import unnamed.isNotFailure

class CheckInBoardingPassButtonViewModel(
    private val nextBookingRepository: CheckInRepository,
    private val retrieveCheckInDataUseCase: FlightBookingRepository,
    private val logger: Logger,
    private val featureFlags: BookingPreferences,
    private val loggedInStateRepository: PassengerScreenController,
    private val now: () -> OffsetDateTime,
    private val savedStateHandle: SavedStateHandle,
    private val webParamsHelperFacade: CheckInLinkProvider
) : ViewModel(),
    ContainerHost<CheckInBoardingPassButtonViewModel.State, CheckInBoardingPassButtonViewModel.SideEffect> {

    /**
     * Set once in onCreate; when null, every load uses the repository's fallback calls instead of
     * id-based ones.
     */
    private var flightId: String? = null

    override val container: Container<State, SideEffect> =
        container<State, SideEffect>(State.NotVisible, onCreate = {
            flightId = savedStateHandle.get<String>("FlightId")
            repeatOnSubscription {
                // collectLatest cancels a running displayButton when a newer event arrives, so
                // only the latest event decides the state.
                loggedInStateRepository.uiEvents.collectLatest {
                    if (it.isNotFailure()) {
                        displayButton()
                    } else {
                        reduce { State.NotVisible }
                    }
                }
            }
        })

    private suspend fun SimpleSyntax<State, SideEffect>.displayButton() {

        // Any throwable from loading or checking hides the button instead of failing the intent.
        try {

            val pax = getFlightPax()
            val flightBooking = getFlightBooking()
            val ref = flightBooking?.booking?.bookingReference

            // All five conditions must hold, so the button appears only while the check-in window
            // test is false and the booking has a non-blank reference.
            if (flightBooking != null && pax != null &&
                pax.shouldShowButton(flightBooking.booking) &&
                !isCheckInAvailable(flightBooking.booking) &&
                !ref.isNullOrBlank()
            ) {
                reduce {
                    State.Visible {
                        // The booking captured here is used when the tap happens; the click starts
                        // a separate intent instead of running in this one.
                        intent {
                            manageCheckInAndBoardingPassesClicked(flightBooking.booking)
                        }
                    }
                }
            } else {
                reduce { State.NotVisible }
            }
        } catch (e: Throwable) {
            reduce { State.NotVisible }
        }
    }

    // Start of the check-in window: eight days and one hour before departure.
    private fun FlightBooking.calculateCheckInStart(): OffsetDateTime {
        return departureDate.minusDays(8).minusHours(1)
    }

    // Falls back to the next booking when no flight id was given or nothing was found for it.
    private suspend fun getFlightBooking(): NextFlight? {
        return flightId?.let { nextBookingRepository.loadNextFlight(id = it) }
            ?: nextBookingRepository.loadNextFlightFallback()
    }

    /**
     * Uses the same fallback rule as getFlightBooking: a null result for the id also leads to
     * loadAllCheckInPassengers.
     */
    suspend fun getFlightPax(): List<PassengerForMobileCheckIn>? {
        return flightId?.let { nextBookingRepository.loadFlightPassengers(id = it) }
            ?: nextBookingRepository.loadAllCheckInPassengers()
    }

    suspend fun getCheckedInPassengerCount(flightBooking: FlightBooking): Int {
        // A failed lookup is logged and counted as zero, which sends the click down the check-in
        // path.
        return try {
            retrieveCheckInDataUseCase.getPassengerCount(flightBooking = flightBooking)
        } catch (e: Throwable) {
            logger.e(e)
            0
        }
    }

    fun List<PassengerForMobileCheckIn>.hasInfantPassenger(): Boolean {
        return any { it.ageCategory == AgeCategory.INFANT }
    }

    fun List<PassengerForMobileCheckIn>.hasMultiplePassengers(): Boolean {
        // One passenger gives false and two give true; an empty list also gives false.
        return size > 1
    }

    fun isCheckInAvailable(flight: FlightBooking): Boolean {
        // Example: departure on the 10th at 12:00 gives a start on the 2nd at 11:00. On the 3rd,
        // with isAfterCheckInOpenTime false, the result is true. At exactly 11:00 on the 2nd it is
        // false, because the comparison is strict.
        return flight.calculateCheckInStart() < now() && !flight.isAfterCheckInOpenTime
    }

    fun List<PassengerForMobileCheckIn>.shouldShowButton(
        booking: FlightBooking
    ): Boolean {
        // Requires the feature flag, two or more passengers, no infant and a booking that is not a
        // group booking.
        return featureFlags.isSmsNotificationEnabled
            && hasMultiplePassengers()
            && !hasInfantPassenger()
            && !booking.isGroupBooking
    }

    suspend fun SimpleSyntax<State, SideEffect>.manageCheckInAndBoardingPassesClicked(
        flightBooking: FlightBooking
    ) {
        // A positive count leads to the boarding-pass effect, and zero leads to the check-in
        // effect with a link built from the booking reference.
        if (getCheckedInPassengerCount(flightBooking) > 0) {
            postSideEffect(
                SideEffect.BoardingPassEffect(
                    bookingReference = flightBooking.bookingReference!!,
                    flightId = flightBooking.flightId
                )
            )
        } else {
            val url = webParamsHelperFacade.getParametersForCheckInLink(
                flightBooking.bookingReference!!
            )

            postSideEffect(
                SideEffect.CheckInEffect(
                    bookingReference = flightBooking.bookingReference!!,
                    flightId = flightBooking.flightId,
                    url = url
                )
            )
        }
    }

    /**
     * Starts as NotVisible; Visible carries the tap handler for the view to call.
     */
    sealed interface State {
        data object NotVisible : State

        data class Visible(val manageCheckInAndBoardingPassesClicked: () -> Unit) : State
    }

    /**
     * Posted from the click intent for the container's side-effect collector to act on.
     */
    sealed interface SideEffect {
        data class CheckInEffect(
            val bookingReference: String,
            val flightId: String,
            val url: String
        ) : SideEffect

        data class BoardingPassEffect(
            val bookingReference: String,
            val flightId: String
        ) : SideEffect
    }

    companion object

}
