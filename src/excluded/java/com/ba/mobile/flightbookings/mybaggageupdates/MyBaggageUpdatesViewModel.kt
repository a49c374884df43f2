/*
 * Decides whether a baggage-updates entry is shown for the user's next booking, and sends a
 * navigation effect with that flight's baggage details when the entry is tapped. While the view is
 * subscribed, every logged-in state emission reruns fetchFlightData. It loads the booking for the
 * saved "FlightId", or the next booking if no id was saved. A missing or expired booking, a
 * disabled feature flag, or a time outside the display window gives Hidden. Otherwise the state
 * becomes Visible, whose click handler posts NavigateToBagPage.
 */
package com.ba.mobile.flightbookings.mybaggageupdates

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ba.mobile.common.model.baggage.BaggageFlightInfo
import com.ba.mobile.common.model.shared.AirportCode
import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.common.model.shared.FlightNumber
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container
import unnamed.DateFormatter
import unnamed.FeatureFlags
import unnamed.FlightBooking
import unnamed.LoggedInStateRepository
import unnamed.NextBooking
import unnamed.NextBookingRepository

class MyBaggageUpdatesViewModel(
    private val loggedInStateRepository: LoggedInStateRepository,
    private val nextBookingRepository: NextBookingRepository,
    private val savedStateHandle: SavedStateHandle,
    private val featureFlags: FeatureFlags,
    private val now: () -> Instant
) : ViewModel(), ContainerHost<MyBaggageUpdatesViewModel.State, MyBaggageUpdatesViewModel.Effect> {

    /**
     * Set once when the container is created; null makes loadNextBooking fall back to the general
     * next booking.
     */
    private var flightId: String? = null

    override val container: Container<State, Effect> = container(
        initialState = State.Hidden
    ) {
        flightId = savedStateHandle["FlightId"]

        repeatOnSubscription {
            // collectLatest cancels a running fetch when a new logged-in state arrives, so only
            // the newest state's result reaches the UI state.
            loggedInStateRepository.loggedInState.collectLatest {
                fetchFlightData()
            }
        }
    }

    private suspend fun loadNextBooking(): NextBooking? {
        val flightId = flightId
        return if (flightId != null) {
            nextBookingRepository.nextBookingFor(flightId)
        } else {
            nextBookingRepository.nextBooking()
        }
    }

    private suspend fun SimpleSyntax<State, Effect>.showBaggageUpdates(booking: NextBooking) {
        if (!featureFlags.isBaggageUpdatesEnabled) {
            reduce { State.Hidden }
            return
        }

        // Departure at 10:00 on day 1 opens the window at 16:00 on day 0; arrival at 14:00 on day
        // 1 closes it at 14:00 on day 10.
        val flightStart = booking.flightBooking.departureTime.toInstant()
            .minus(windowBeforeDeparture)
        val flightEnd = booking.flightBooking.arrivalTime.toInstant().plus(windowAfterArrival)
        val currentTime = now()

        // Strict comparisons keep both window edges inclusive.
        if(currentTime < flightStart || currentTime > flightEnd) {
            reduce { State.Hidden }
            return
        }

        reduce {
            State.Visible(
                onClick = {
                    intent {
                        postSideEffect(
                            Effect.NavigateToBagPage(
                                booking.flightBooking
                                    .toBaggageFlightInfo()
                            )
                        )
                    }
                }
            )
        }
    }

    /**
     * Null booking fields get empty defaults, so the info can be built even for incomplete
     * bookings.
     */
    private fun FlightBooking.toBaggageFlightInfo() = BaggageFlightInfo(
        bookingReference = bookingReference ?: "",
        carrierCode = flight.carrierCode ?: CarrierCode(""),
        flightNumber = flight.flightNumber ?: FlightNumber(""),
        departureAirport = origin ?: AirportCode(""),
        arrivalAirport = destination ?: AirportCode(""),
        departureDate = DateFormatter.format(departureTime.toLocalDateTime())
    )

    private suspend fun SimpleSyntax<State, Effect>.fetchFlightData() {
        val booking = loadNextBooking()
        if (booking == null) {
            reduce { State.Hidden }
            return
        }
        // Expiry is checked before the feature flag and time window, so an expired booking is
        // hidden whatever those say.
        if (booking.isExpired()) {
            reduce { State.Hidden }
            return
        }

        showBaggageUpdates(booking)
    }

    sealed interface State {
        object Hidden : State

        data class Visible(
            val onClick: () -> Unit
        ) : State
    }

    sealed interface Effect {
        data class NavigateToBagPage(val baggageFlightInfo: BaggageFlightInfo) : Effect
    }

    companion object {
        // Updates are shown from 18 hours before departure until 9 days after arrival.
        private val windowBeforeDeparture = Duration.ofHours(18)
        private val windowAfterArrival = Duration.ofDays(9)
    }
}
