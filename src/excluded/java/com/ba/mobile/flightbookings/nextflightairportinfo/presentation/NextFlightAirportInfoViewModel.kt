/*
 * Publishes a view state that either hides the panel or shows the next booking's arrival city,
 * translated departure airport label, flight number and formatted departure time. The container
 * starts Hidden, and while subscribed it runs updateAirportInfo on each logged-in state emission.
 * collectLatest cancels a fetch still running when a newer emission arrives, so the newest
 * emission decides the state. buildAirportLabel turns the booking's airport fields into a
 * translation key.
 */
package com.ba.mobile.flightbookings.nextflightairportinfo.presentation

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container
import unnamed.FlightBooking
import unnamed.LoggedInStateRepository
import unnamed.NextBookingRepository
import unnamed.TranslationService
import unnamed.toFormattedMMMddYyyyHHMma

class NextFlightAirportInfoViewModel(
    private val nextBookingRepository: NextBookingRepository,
    private val translationService: TranslationService,
    private val loggedInStateRepository: LoggedInStateRepository
) : ViewModel(), ContainerHost<NextFlightAirportInfoViewModel.UiState, Nothing> {

    override val container: Container<UiState, Nothing> = container(initialState = UiState.Hidden) {
        repeatOnSubscription {
            // Re-fetch the airport info whenever the logged-in state changes
            loggedInStateRepository.observeLoggedInState().collectLatest {
                updateAirportInfo()
            }
        }
    }

    /**
     * Runs inside the container's intent scope so it can call reduce, and it replaces the whole
     * state on every call.
     */
    private suspend fun SimpleSyntax<UiState, Nothing>.updateAirportInfo() {
        val nextFlightBooking = nextBookingRepository.fetchNextBooking()
        // No next booking yields Hidden, which also clears a Visible state left from an earlier
        // emission.
        if (nextFlightBooking != null) {
            val flightBooking = nextFlightBooking.flightBooking
            val translatedAirportDescriptor = buildAirportLabel(flightBooking)
            reduce {
                UiState.Visible(
                    toCity = flightBooking.arrivalCity,
                    fromAirport = translatedAirportDescriptor,
                    flightNumber = flightBooking.flight.flightNumber,
                    departureDateTime = flightBooking.departureDateTime.toLocalDateTime().toFormattedMMMddYyyyHHMma()
                )
            }
        } else {
            reduce {
                UiState.Hidden
            }
        }
    }

    private fun buildAirportLabel(flightBooking: FlightBooking): String {
        // With departureAirportName "North" and a null suffix the string is "North " and trim
        // makes the key "North".
        val airportDescriptor =
            "${flightBooking.departureAirportName!!} ${flightBooking.departureAirportSuffix.orEmpty()}".trim()

        // A null, empty or whitespace-only parameter falls back to the plain translate call.
        return if (!flightBooking.departureAirportParameter.isNullOrBlank()) {
            translationService.translateWithParameter(key = airportDescriptor, parameter = flightBooking.departureAirportParameter)
        } else {
            translationService.translate(key = airportDescriptor)
        }
    }

    /**
     * toCity stays nullable because arrivalCity is passed through unchanged.
     */
    sealed interface UiState {
        object Hidden : UiState
        data class Visible(
            val toCity: String?,
            val fromAirport: String,
            val flightNumber: String,
            val departureDateTime: String
        ) : UiState
    }
}
