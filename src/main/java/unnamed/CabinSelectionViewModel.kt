/*
 * Drives the cabin choice for the flight option held in the selection repository. On creation the
 * store tracks the screen, then loads the title and cabins for that option, or dismisses at once
 * if none is held. Choosing a cabin clears the selection and hands the option and cabin to the
 * segment facade. Going back only clears the selection. Both end with a dismiss effect, while load
 * failures end in retry or error effects.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

class CabinSelectionViewModel(
    private val getCabinSelectionInfo: GetCabinSelectionInfo,
    private val flightSelectionRepository: FlightSelectionRepository,
    private val completeCurrentSegment: SegmentedAvailabilityFacade,
    private val availabilityTranslationTextService: AvailabilityTextService,
    private val logger: Logger,
    private val trackScreen: ScreenTracker
) : ViewModel() {

    data class State(
        val title: String = "",
        val cabins: List<CabinAttributes> = listOf(),
        val connectingFlightFareMessage: String? = null
    )

    sealed interface CabinSelectionEffect {
        /**
         * Carries a callback that reruns the load for the same option.
         */
        class RetryEffect(val onRetryClicked: () -> Unit) : CabinSelectionEffect
        class ErrorEffect(val message: String) : CabinSelectionEffect
        object GenericErrorEffect : CabinSelectionEffect
        object DismissEffect : CabinSelectionEffect
    }

    fun cabinSelected(cabin: CabinAttributes) {
        store.intent {
            // The held selection is cleared before it is handed on, so reopening this screen finds
            // none and dismisses.
            flightSelectionRepository.getSelection()?.let { selectedFlight ->
                flightSelectionRepository.setSelection(null)
                completeCurrentSegment.selectOption(selectedFlight, cabin.availableCabin)
            }
            postSideEffect(CabinSelectionEffect.DismissEffect)
        }
    }

    fun backPressed() {
        store.intent {
            flightSelectionRepository.setSelection(null)
            postSideEffect(CabinSelectionEffect.DismissEffect)
        }
    }

    val store: Store<State, CabinSelectionEffect> = Store(
        scope = viewModelScope,
        initialState = State(),
        onCreate = {
            trackScreen(AppSection.LOOK, AppScreen.CABIN)
            flightSelectionRepository.getSelection()?.let { selectedOption ->
                reduceOptionSelection(selectedOption)
            }
                ?: run {
                    postSideEffect(CabinSelectionEffect.DismissEffect)
                }
        }
    )

    // Network failures offer a retry; any other failure is logged and reported as an error.
    private suspend fun Store<State, CabinSelectionEffect>.reduceOptionSelection(option: FlightOption) {
        // Its reference goes into RetryEffect. Each call starts a new intent that repeats the
        // whole load.
        fun retryOptionSelection() {
            store.intent {
                reduceOptionSelection(option)
            }
        }
        try {
            // The title is set before the cabin request, so it stays shown even when that request
            // fails.
            reduce {
                copy(title = buildTitle(option))
            }
            val info = getCabinSelectionInfo(option)
            reduce {
                copy(
                    cabins = info, connectingFlightFareMessage = buildConnectingFlightFareMessage(
                        option
                    )
                )
            }
        } catch (e: IOException) {
            postSideEffect(CabinSelectionEffect.RetryEffect(::retryOptionSelection))
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the coroutine is not logged and reported by the generic
            // catch below.
            throw e
        } catch (e: Exception) {
            logger.e(e)
            when (e) {
                is ServiceErrorException -> postSideEffect(CabinSelectionEffect.ErrorEffect(e.message.orEmpty()))
                else -> postSideEffect(CabinSelectionEffect.GenericErrorEffect)
            }
        }
    }

    private fun buildTitle(option: FlightOption): String {
        return availabilityTranslationTextService.formatRouteName(
            option.firstSegment.departure.displayName,
            option.lastSegment.arrival.displayName
        )
    }

    /**
     * A message is built only for more than one FlightSegment2 connection with a dominant one,
     * using the first dominant segment's route. For example, three segments with the second
     * dominant give the second's route, and a single segment gives null.
     */
    private fun buildConnectingFlightFareMessage(option: FlightOption): String? {
        val segments = option.flightConnections.filterIsInstance<FlightSegment2>()
        if (segments.size > 1) {
            segments.firstOrNull { it.isDominant }?.let { fareApplicableSegment ->
                return availabilityTranslationTextService.formatRouteTitle(
                    fareApplicableSegment.departure.displayName,
                    fareApplicableSegment.arrival.displayName
                )
            }
        }
        return null
    }
}
