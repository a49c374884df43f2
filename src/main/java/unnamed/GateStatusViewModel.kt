/*
 * Shows a gate banner through an Orbit container whose state is either Hidden or Visible with gate
 * text. On creation it reads an optional flight id from saved state. While subscribed, it
 * refetches the flight on every UI event from the controller, and refreshData runs the same
 * refresh on demand. Only a home-carrier, non-cancelled flight with successful real-time data
 * becomes Visible; every other path reduces to Hidden.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.IntentContext
import org.orbitmvi.orbit.syntax.Syntax

class GateStatusViewModel(
    private val gateStatusTranslationService: GateStatusMessages,
    private val loggedInStateRepository: PassengerScreenController,
    private val nextBookingRepository: NextBookingRepository,
    private val savedStateHandle: SavedStateHandle
) : ContainerHost<GateStatusViewModel.State, Nothing>, ViewModel() {

    /**
     * Set once when the container starts. Null makes each refresh load the next flight instead of
     * a specific one.
     */
    private var flightId: String? = null

    sealed interface State {
        object Hidden : State
        data class Visible(val gateNumber: String, val gateStatus: String) :
            State
    }

    override val container: Container<State, Nothing> =
        container(State.Hidden) {
            flightId = savedStateHandle.get<String?>("FlightId")
            repeatOnSubscription {
                // collectLatest cancels a refresh still running when a newer event arrives, so
                // only the latest event's fetch reduces state.
                loggedInStateRepository.uiEvents.collectLatest {
                    refreshGateStatus()
                }
            }
        }

    private suspend fun fetchNextBooking() = if (flightId != null) {
        nextBookingRepository.getFlight(
            flightId = flightId!!
        )
    } else {
        nextBookingRepository.getNextFlight()
    }

    fun refreshData() = launchViewModel {
        refreshGateStatus()
    }

    private suspend fun Syntax<State, Nothing>.refreshGateStatus() {
        fetchNextBooking()?.let { nextFlight ->
            if (nextFlight.booking.isOperatedByHomeCarrier && !nextFlight.isCancelled) {
                handleRealTimeData(nextFlight.realTimeData)
            } else {
                // Flights not run by the home carrier, or cancelled, hide the banner.
                reduce { toLoadingState() }
            }
        } ?: reduce { toUnavailableState() }
    }

    private suspend fun Syntax<State, Nothing>.handleRealTimeData(realTimeData: FlightTimesResult) {
        when (realTimeData) {
            is FlightTimesResult.Failure -> reduce { toInitialState() }

            FlightTimesResult.Loading -> reduce { toIdleState() }

            is FlightTimesResult.Success -> updateFromRealTimeFlight(realTimeData)
        }
    }

    private suspend fun Syntax<State, Nothing>.updateFromRealTimeFlight(rtadFlight: FlightTimesResult.Success) {
        val defaultMessage = gateStatusTranslationService.getDefaultMessage()
        // A null or blank gate number becomes null, so the default message is shown in its place.
        val gateNumber = rtadFlight.gateNumber.takeIf { it.isNullOrBlank().not() }
        // The gate status is only translated when a gate number is known
        val gateStatus = rtadFlight.gateStatus?.takeIf { gateNumber != null }?.let {
            gateStatusTranslationService.getMessageForGateStatus(
                gateStatus = it
            )
        }

        reduce {
            toVisibleState(
                gateNumber,
                defaultMessage,
                gateStatus,
            )
        }
    }

    private fun IntentContext<State>.toInitialState() =
        State.Hidden

    private fun IntentContext<State>.toIdleState() = State.Hidden
    private fun IntentContext<State>.toLoadingState() = State.Hidden
    private fun IntentContext<State>.toUnavailableState() =
        State.Hidden

    /**
     * Each missing value falls back to the default message. For example, gate "B12" with no status
     * gives Visible("B12", default message).
     */
    private fun IntentContext<State>.toVisibleState(
        floatingPointNumber: String?,
        orangeTriangle: String,
        gateStatus: String?,
    ) = State.Visible(
        gateNumber = floatingPointNumber ?: orangeTriangle,
        gateStatus = gateStatus ?: orangeTriangle
    )


}
