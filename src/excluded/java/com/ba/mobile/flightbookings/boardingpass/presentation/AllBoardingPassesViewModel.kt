/*
 * Loads every boarding pass, groups them by flight and pairs each group with a matching booked
 * flight, publishing the result as view state. The load runs inside the container's subscription
 * block and reduces the state once it finishes. Each group carries a callback that posts a
 * navigation side effect with that flight's booking reference and id. A failure while loading or
 * grouping leaves the state Empty.
 */
package com.ba.mobile.flightbookings.boardingpass.presentation

import androidx.lifecycle.ViewModel
import unnamed.BoardingPassWithFlightData
import unnamed.BoardingPassesRepository
import unnamed.ContainerHost
import unnamed.ContainerScope
import unnamed.NextBookingRepository
import unnamed.container
import unnamed.intent
import unnamed.postSideEffect
import unnamed.reduce
import unnamed.repeatOnSubscription

class AllBoardingPassesViewModel(
    private val boardingPassesRepository: BoardingPassesRepository,
    private val nextBookingRepository: NextBookingRepository,
) : ContainerHost<AllBoardingPassesViewModel.ViewState, AllBoardingPassesViewModel.SideEffect>,
    ViewModel() {

    sealed interface ViewState {
        data class Visible(val boardingPassWithFlightData: List<BoardingPassWithFlightData>) : ViewState
        object Empty : ViewState
    }

    sealed interface SideEffect {
        data class NavigateToBoardingPassQR(val bookingReference: String, val flightId: String) :
            SideEffect
    }

    /**
     * State starts as Empty until a load reduces it.
     */
    override val container =
        container<ViewState, SideEffect>(ViewState.Empty) {
            repeatOnSubscription {
                retrieveAllBoardingPasses()
            }
        }

    private suspend fun ContainerScope<ViewState, SideEffect>.retrieveAllBoardingPasses() {
        runCatching {
            val myBookingFlights = nextBookingRepository.getFlights()
            val allBoardingPasses = boardingPassesRepository.getBoardingPasses()
            // Boarding passes of the same flight share one key; the booking flight is the one whose id the key contains
            val boardingPassesWithFlightData = allBoardingPasses.filter { it.flight != null }.groupBy {
                // Parts are joined without separators, so flight number "BA123", a departure date
                // and airport "LHR" form one string such as "BA123<date>LHR".
                it.flight!!.flightNumber + it.departureDate + it.departureAirport
            }.mapNotNull { boardingPassesForFlight ->
                val flightId = myBookingFlights.firstOrNull {
                    boardingPassesForFlight.key.contains(it.flightId)
                } ?: return@mapNotNull null
                // The callback opens a new intent only when invoked, so the bookingReference
                // assertion is evaluated then, not during loading.
                BoardingPassWithFlightData(boardingPassesForFlight.value, flightId) {
                    intent {
                        postSideEffect(
                            SideEffect.NavigateToBoardingPassQR(
                                flightId.bookingReference!!,
                                flightId.flightId,
                            ),
                        )
                    }
                }
            }
            reduce {
                // No matched groups yields Empty rather than Visible with an empty list.
                if (boardingPassesWithFlightData.isEmpty()) {
                    ViewState.Empty
                } else {
                    ViewState.Visible(boardingPassesWithFlightData)
                }
            }
        }.onFailure {
            // Any earlier Visible state is replaced, hiding previously shown passes.
            reduce {
                ViewState.Empty
            }
        }
    }
}
