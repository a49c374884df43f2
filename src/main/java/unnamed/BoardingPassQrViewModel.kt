/*
 * Shows the QR boarding passes for one flight of a booking, picked by the booking reference and
 * flight id held in the saved state. On creation it loads all flights and stored boarding passes,
 * finds the matching journey, and groups passes by reference plus flight id. The UI state changes
 * only when at least one pass matches. Analytics messages record whether anything was found.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class BoardingPassQrViewModel(
    private val boardingPassesRepository: BoardingPassRepository,
    private val nextBookingRepository: NextBookingRepository,
    private val analyticsManager: AnalyticsManager,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel(),
    ContainerHost<BoardingPassQrViewModel.BoardingPassUiState, Nothing> {
    /**
     * onCreate runs displayQr once, when the container starts.
     */
    override val container: Container<BoardingPassUiState, Nothing> =
        container(
            initialState = BoardingPassUiState(),
            onCreate = {
                displayQr(
                    savedStateHandle.get<String>("BOOKING_REFERENCE"),
                    savedStateHandle.get<String>("FLIGHT_ID"),
                )
            },
        )

    private suspend fun Syntax<BoardingPassUiState, Nothing>.displayQr(
        bookingReference: String?,
        flightId: String?,
    ) {
        // Any failure is swallowed and the state stays at its initial empty value. For example,
        // first throws when no journey matches the reference and flight id.
        runCatching {
            val journeys = nextBookingRepository.getAllFlights()
            // Passes without details are dropped before grouping, so they never reach the UI.
            val boardingPasses = boardingPassesRepository.loadBoardingPasses().filter { it.boardingPassDetails != null }
            val journey = journeys.first { it.bookingReference == bookingReference && it.flightId == flightId }

            val boardingPassesMap =
                boardingPasses
                    .groupBy { (it.bookingReference + it.flightId).uppercase() }

            val passengerBoardingPasses = boardingPassesMap[(bookingReference + flightId).uppercase()]
            // This message is only about an empty database; the message for the selected flight is
            // logged just below.
            if (boardingPasses.isEmpty()) {
                analyticsManager.logMessage("Boarding QR page: nothing retrieved from DB", null)
            }
            logBoardingPassState(passengerBoardingPasses.orEmpty())
            // A missing group and an empty group both leave the state unchanged.
            passengerBoardingPasses?.let {
                if (passengerBoardingPasses.isNotEmpty()) {
                    reduce {
                        state.copy(boardingPasses = it, flightBooking = journey)
                    }
                }
            }
        }
    }

    private fun logBoardingPassState(boardingPasses: List<BoardingPass>) {
        val fireBaseLogString =
            when (boardingPasses.isEmpty()) {
                true -> "Boarding QR page: no data provided"
                false -> "Boarding QR page: data provided"
            }
        analyticsManager.logMessage(fireBaseLogString, null)
    }

    data class BoardingPassUiState(
        val boardingPasses: List<BoardingPass> = emptyList(),
        val flightBooking: FlightBooking? = null,
    )
}
