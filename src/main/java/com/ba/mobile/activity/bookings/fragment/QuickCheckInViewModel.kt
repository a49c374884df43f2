/*
 * Loads the seat number for one flight of a booking and exposes it as Orbit MVI state, with no
 * side effects. Whenever the container has a subscriber, it reads the booking reference and flight
 * id from saved state and calls displaySeat. displaySeat tries check-in data first and falls back
 * to paid seat availability, updating state only when it finds a seat.
 */
package com.ba.mobile.activity.bookings.fragment

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container
import unnamed.Logger3
import unnamed.NextBookingRepository
import unnamed.FlightBookingRepository
import unnamed.PaidSeatAvailabilityRepository

class QuickCheckInViewModel(
    private val paidSeatAvailabilityRepository: PaidSeatAvailabilityRepository,
    private val nextBookingRepository: NextBookingRepository,
    private val retrieveCheckInDataUseCase: FlightBookingRepository,
    private val logger: Logger3,
    private val savedStateHandle: SavedStateHandle
): ViewModel(), ContainerHost<QuickCheckInViewModel.State, Nothing> {

    data class State(
        val seatNumber: String? = null,
    )

    override val container = container<State, Nothing>(State()) {
        /**
         * Runs while the container has a subscriber and starts again on each new subscription, so
         * the lookup repeats.
         */
        repeatOnSubscription {
            // Both keys must be in saved state; if either is missing, the !! throws a
            // NullPointerException here.
            val bookingReference = savedStateHandle.get<String>("BookingRef")!!
            val flightId = savedStateHandle.get<String>("FlightId")!!
            displaySeat(bookingReference, flightId)
        }
    }


    private suspend fun Syntax<State, Nothing>.displaySeat(
        bookingReference: String,
        flightId: String,

        ) {
       // If the flight is not found, nothing runs and the state keeps any earlier seat.
       nextBookingRepository.getFlight(flightId)?.let {
            var seatNumber: String?=null
            try {
                val result = retrieveCheckInDataUseCase.loadFlightBooking(it.booking)

                result?.passengerCheckInDetails.let {
                    // seatNumber wins over seatLabel; if both are null, the seat API fallback
                    // runs.
                    seatNumber = it?.seatNumber ?: it?.seatLabel
                }
            } catch (e: Exception) {
                // A failure is logged and treated like a missing seat, so the seat API is still
                // tried.
                logger.logException(Exception("Failed to call check-in api", e))
            }
            // Fall back to the seat API when check-in data has no seat
            if (seatNumber == null) {
                try {
                    val paidSeatAvailability = paidSeatAvailabilityRepository.getPaidSeatAvailability(bookingReference, flightId)
                    seatNumber = paidSeatAvailability.seatNumber
                } catch (e: Exception) {
                    logger.logException(Exception("Failed to call seat api", e))
                    seatNumber = null
                }

            }

            // A null result leaves the state untouched rather than clearing a seat shown earlier.
            if (seatNumber != null){
                reduce {
                    state.copy(
                        seatNumber = seatNumber
                    )
                }
            }


        }

    }


    companion object


}
