/*
 * Decides whether a baggage-updates entry is shown for a flight and, when tapped, posts a
 * navigation effect carrying that flight's baggage details. When the container is built it reads
 * FlightId from saved state. While subscribed, it re-fetches on every uiEvents emission, and
 * collectLatest cancels an unfinished fetch when a newer event arrives. The state becomes Visible
 * only when a non-cancelled flight loads, the feature flag is on and the clock falls inside the
 * window around the flight; every other path resets it to Idle.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ba.mobile.common.model.baggage.BaggageFlightInfo
import com.ba.mobile.common.model.shared.AirportCode
import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.common.model.shared.FlightNumber
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax

class BaggageUpdatesViewModel(
    private val loggedInStateRepository: PassengerScreenController,
    private val nextBookingRepository: NextBookingRepository,
    private val savedStateHandle: SavedStateHandle,
    private val featureFlags: FeatureFlags,
    private val now: () -> Instant,
) : ViewModel(), ContainerHost<BaggageUpdatesViewModel.BaggageUpdatesState, BaggageUpdatesViewModel.BaggageUpdatesEffect> {

    /**
     * Set once when the container is built. Null means the next booking is loaded instead of a
     * specific flight.
     */
    private var flightId: String? = null
    override val container =
        container<BaggageUpdatesState, BaggageUpdatesEffect>(BaggageUpdatesState.Idle) {
            flightId = savedStateHandle.get<String>("FlightId")
            repeatOnSubscription {
                loggedInStateRepository.uiEvents.collectLatest {
                    fetchFlightData()
                }
            }
        }

    private suspend fun loadNextBooking(): NextFlight? {
        // Copied to a local so the null check smart-casts for the call below.
        val flightId = flightId
        return if (flightId != null) {
            nextBookingRepository.loadNextFlight(flightId)
        } else {
            nextBookingRepository.loadNextBooking()
        }
    }

    private suspend fun Syntax<BaggageUpdatesState, BaggageUpdatesEffect>.fetchFlightData() {
        val nextFlight = loadNextBooking()
        if (nextFlight != null) {
            if (!nextFlight.isCancelled) {
                updateBaggageVisibility(nextFlight)
            } else {
                reduce { BaggageUpdatesState.Idle }
            }
        } else {
            reduce { BaggageUpdatesState.Idle }
        }
    }

    private suspend fun Syntax<BaggageUpdatesState, BaggageUpdatesEffect>.updateBaggageVisibility(
        nextFlight: NextFlight
    ) {
        if (!featureFlags.isBaggageUpdatesEnabled()) {
            reduce { BaggageUpdatesState.Idle }
            return
        }
        // The window runs from 18 hours before departure to 9 days after arrival, both ends
        // inclusive. For a 10:00 departure and a 12:00 arrival on the same day, Visible holds from
        // 16:00 the previous day until 12:00 nine days later.
        val windowStart = nextFlight.booking.departureDate.toInstant().minus(WINDOW_BEFORE_FLIGHT)
        val windowEnd = nextFlight.booking.arrivalDate.toInstant().plus(WINDOW_AFTER_FLIGHT)
        if (now() in windowStart..windowEnd) {
            // The click lambda captures this nextFlight, so navigation uses the flight that
            // produced this state.
            reduce { BaggageUpdatesState.Visible(onClick = { navigateToBagPage(nextFlight) }) }
        } else {
            reduce { BaggageUpdatesState.Idle }
        }
    }

    /**
     * A missing reference, carrier code, flight number or airport code is replaced with an empty
     * value instead of stopping the build.
     */
    private fun buildBaggageFlightInfo(flightBooking: FlightBooking): BaggageFlightInfo {
        val ref = flightBooking.bookingReference.orEmpty()
        val airlineCode = flightBooking.carrier.getCarrierCode() ?: CarrierCode("")
        val flNumber = flightBooking.carrier.getFlightNumber() ?: FlightNumber("")
        val departureAirport = AirportCode(flightBooking.departureAirportCode ?: "")
        val arrivalAirport = AirportCode(flightBooking.arrivalAirportCode ?: "")
        val departureTime = flightBooking.departureDate.toString()

        return BaggageFlightInfo(
            ref,
            airlineCode,
            flNumber,
            departureAirport,
            arrivalAirport,
            departureTime,
        )
    }

    private fun navigateToBagPage(nextFlight: NextFlight) {
        // postSideEffect needs an orbit Syntax scope, which intent supplies for this UI callback.
        intent {
            val baggageInfo = buildBaggageFlightInfo(nextFlight.booking)
            postSideEffect(BaggageUpdatesEffect.NavigateToBagPage(baggageInfo))
        }
    }

    companion object {
        private val WINDOW_BEFORE_FLIGHT = Duration.ofHours(18)
        private val WINDOW_AFTER_FLIGHT = Duration.ofDays(9)
    }

    sealed interface BaggageUpdatesState {
        object Idle : BaggageUpdatesState

        data class Visible(val onClick: () -> Unit) : BaggageUpdatesState
    }

    sealed interface BaggageUpdatesEffect {
        data class NavigateToBagPage(val baggageFlightInfo: BaggageFlightInfo) :
            BaggageUpdatesEffect
    }
}
