/*
 * Exposes the arrival city of the next booked flight as Orbit MVI state for a background image.
 * The container reloads it on each logged-in state event while the UI is subscribed, and
 * refreshData reloads it on demand. Both paths run the same update, which reads the next flight
 * and reduces the state to Success or Empty.
 */
package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container

class NextFlightBackgroundViewModel(
    private val nextBookingRepository: NextBookingRepository,
    private val loggedInStateRepository: LoggedInStateRepository
) : ViewModel(), ContainerHost<NextFlightBackgroundViewModel.State, Unit> {

    override val container =
        container<State, Unit>(
            initialState = State.Empty,
            onCreate = {
                // Reload the background whenever the logged-in state changes while subscribed
                repeatOnSubscription {
                    // collectLatest cancels an unfinished reload when a newer logged-in event
                    // arrives.
                    loggedInStateRepository.uiEvents.collectLatest {
                        updateBackgroundImageState()
                    }
                }
            }
        )

    sealed interface State {
        object Empty : State

        data class Success(
            val arrivalCityCode: CityCode
        ) : State
    }

    fun refreshData(): Job =
        intent {
            updateBackgroundImageState()
        }

    private suspend fun Syntax<State, Unit>.updateBackgroundImageState() {
        val arrivalCityCode = nextBookingRepository.getNextFlight()?.booking?.arrivalCityCode
        reduce {
            // A missing flight, booking or arrival code each fall back to Empty.
            arrivalCityCode?.let {
                State.Success(arrivalCityCode = CityCode(it))
            } ?: State.Empty
        }
    }
}
