/*
 * Each time the state is subscribed to, loads all flights and boarding passes from two
 * repositories and drops passes without details. It groups the rest by last name, booking
 * reference and flight id, pairs each group with a matching flight, and publishes the pairs as
 * Visible state, or Empty state when there are none. Each pair carries a callback that posts a
 * navigation side effect for its flight.
 */
package unnamed

import androidx.lifecycle.ViewModel
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container

class AllBoardingPassesViewModel(
    private val boardingPassesRepository: BoardingPassRepository,
    private val nextBookingRepository: NextBookingRepository,
) : ViewModel(), ContainerHost<AllBoardingPassesViewModel.State, AllBoardingPassesViewModel.SideEffect> {

    /**
     * Visible is only set with a non-empty list, since an empty result becomes Empty.
     */
    sealed interface State {
        data class Visible(val boardingPassWithFlightData: List<BoardingPassWithFlightData>) : State
        object Empty : State
    }

    sealed interface SideEffect {
        data class NavigateToBoardingPassQr(
            val bookingReference: String,
            val flightId: String,
        ) : SideEffect
    }

    /**
     * Starts as Empty. repeatOnSubscription runs the load while the state is subscribed to, and
     * runs it again after each resubscription.
     */
    override val container: Container<State, SideEffect> = container(State.Empty) {
        repeatOnSubscription {
            retrieveAllBoardingPasses()
        }
    }

    private suspend fun Syntax<State, SideEffect>.retrieveAllBoardingPasses() {
        // Any failure, whether from either repository or from grouping, leaves the screen Empty
        // instead of propagating.
        runCatching {
            val journeys = nextBookingRepository.getAllFlights()
            val boardingPasses = boardingPassesRepository.loadBoardingPasses()

            // group boarding passes by passenger and flight
            val executionPlan = boardingPasses.filter { it.boardingPassDetails != null }.groupBy {
                "${it.boardingPassDetails!!.lastName}${it.bookingReference}${it.flightId}"
            }

            // Each group is paired with the first journey whose flightId equals the group's
            // flightId. A group that no journey matches is left out.
            val boardingPassesWithFlightData = executionPlan.mapNotNull { (it, s) ->
                val p = journeys.firstOrNull { v -> v.flightId == s.first().flightId } ?: return@mapNotNull null
                // The callback runs only when invoked later. Wrapping it in intent posts the side
                // effect from its own intent rather than from this load.
                BoardingPassWithFlightData(s, p) {
                    intent {
                        postSideEffect(SideEffect.NavigateToBoardingPassQr(p.bookingReference!!, p.flightId))
                    }
                }
            }

            reduce {
                if (boardingPassesWithFlightData.isEmpty()) State.Empty else State.Visible(boardingPassesWithFlightData)
            }
        }.onFailure { reduce { State.Empty } }
    }

}
