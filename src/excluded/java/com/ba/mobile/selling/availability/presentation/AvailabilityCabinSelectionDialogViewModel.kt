/*
 * Drives a cabin-choice dialog for the flight option held in FlightSelectionRepository. On start
 * the store records a screen view, then either dismisses when no option is selected or fills State
 * with a route title, the cabins and an optional connecting-fare note. Loading failures become
 * Effects: a retry prompt for I/O errors and an error message otherwise. Choosing a cabin or
 * pressing back clears the shared selected option and ends with Effect.Dismiss.
 */
package com.ba.mobile.selling.availability.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import unnamed.Cabin
import unnamed.CabinException
import unnamed.ErrorLogger
import unnamed.FlightLeg
import unnamed.FlightSelectionOption
import unnamed.FlightSelectionRepository
import unnamed.GetCabinSelectionInfo
import unnamed.AvailabilityTranslationTextService
import unnamed.CompleteCurrentSegment
import unnamed.Store
import unnamed.TrackScreen
import unnamed.TrackingAction
import unnamed.TrackingSection

class AvailabilityCabinSelectionDialogViewModel(
    private val getCabinSelectionInfo: GetCabinSelectionInfo,
    private val flightSelectionRepository: FlightSelectionRepository,
    private val completeCurrentSegment: CompleteCurrentSegment,
    private val availabilityTranslationTextService: AvailabilityTranslationTextService,
    private val logger: ErrorLogger,
    private val trackScreen: TrackScreen,
) : ViewModel() {

    /**
     * The init block runs against the store, so emit and reduceOptionSelection act on this store's
     * state and effects.
     */
    val store: Store<State, Effect> =
        Store(
            scope = viewModelScope,
            initialState = State(),
            init = {
                trackScreen(TrackingAction.LOOK, TrackingSection.CABIN)
                when (val flightSelectionOption = flightSelectionRepository.selectedOption) {
                    // With no selected option there is nothing to load, so the dialog closes at
                    // once.
                    null -> emit(Effect.Dismiss)
                    else -> reduceOptionSelection(flightSelectionOption)
                }
            },
        )

    fun cabinSelected(cabin: Cabin) {
        store.launch {
            when (val flightSelectionOption = flightSelectionRepository.selectedOption) {
                null -> Unit
                else -> {
                    // The option is cleared before the segment is completed, so a second tap finds
                    // null and only dismisses.
                    flightSelectionRepository.selectedOption = null
                    completeCurrentSegment(flightSelectionOption, cabin.code())
                }
            }
            // Dismiss is emitted in both branches, so the dialog closes even when the option was
            // already cleared.
            emit(Effect.Dismiss)
        }
    }

    private suspend fun Store<State, Effect>.reduceOptionSelection(
        flightSelectionOption: FlightSelectionOption,
    ) {
        try {
            // The title is stored before the suspending fetch, so it stays in State even if
            // loading the cabins fails.
            reduce {
                copy(title = buildFlightFareMessage(flightSelectionOption))
            }
            val cabins = getCabinSelectionInfo(flightSelectionOption)
            reduce {
                copy(
                    cabins = cabins,
                    connectingFlightFareMessage = buildConnectingFlightFareMessage(
                        flightSelectionOption,
                    ),
                )
            }
        } catch (exception: IOException) {
            // I/O failures are not logged; the user may retry loading the cabins
            emit(Effect.RetryPrompt(onRetryClicked = {
                store.launch { reduceOptionSelection(flightSelectionOption) }
            }))
        } catch (exception: CancellationException) {
            // Cancellation is rethrown so the broader Exception catch below cannot swallow
            // coroutine cancellation.
            throw exception
        } catch (exception: Exception) {
            logger.logError(exception)
            // Only a CabinException's own message is shown to the user; any other failure becomes
            // a generic error.
            if (exception is CabinException) {
                emit(Effect.ErrorMessage(message = exception.message))
            } else {
                emit(Effect.GenericError)
            }
        }
    }

    fun backPressed() {
        store.launch {
            flightSelectionRepository.selectedOption = null
            emit(Effect.Dismiss)
        }
    }

    fun buildFlightFareMessage(selectedOption: FlightSelectionOption): String {
        return availabilityTranslationTextService.flightFareMessage(
            departureAirportCode = selectedOption.firstSegment().origin.code,
            arrivalAirportCode = selectedOption.lastSegment().destination.code,
        )
    }

    /**
     * Returns null unless there are at least two FlightLeg segments and one of them is connecting.
     * With legs A→B (connecting) and B→C, the message uses A and B, the first connecting leg's own
     * codes.
     */
    fun buildConnectingFlightFareMessage(selectedOption: FlightSelectionOption): String? {
        val flightLegs = selectedOption.segments().filterIsInstance<FlightLeg>()
        if (flightLegs.size > 1) {
            val connectingFlight = flightLegs
                .firstOrNull { flight -> flight.isConnecting }

            return connectingFlight?.let { connectingFlightSegment ->
                availabilityTranslationTextService.connectingFareMessage(
                    departureAirportCode = connectingFlightSegment.origin.code,
                    arrivalAirportCode = connectingFlightSegment.destination.code,
                )
            }
        }
        return null
    }

    sealed interface Effect {
        class ErrorMessage(val message: String) : Effect
        object GenericError : Effect
        /**
         * The retry callback reuses the option captured at the failed load rather than reading the
         * repository again.
         */
        class RetryPrompt(val onRetryClicked: () -> Unit) : Effect
        object Dismiss : Effect
    }

    /**
     * Defaults give an empty title, no cabins and no connecting note until loading fills them in.
     */
    data class State(
        val title: String = "",
        val cabins: List<Cabin> = emptyList(),
        val connectingFlightFareMessage: String? = null,
    )
}
