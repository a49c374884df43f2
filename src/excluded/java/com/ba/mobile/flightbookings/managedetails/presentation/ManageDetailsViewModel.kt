/*
 * Shows or hides a manage-details button based on the user's next booking. Each time the logged-in
 * state emits, it fetches the next booking and reduces the view state to Hidden or to Visible with
 * a click handler. A click posts a NavigateToFlightHub side effect carrying the booking's flight
 * id and reference. The state starts as Hidden.
 */
package com.ba.mobile.flightbookings.managedetails.presentation

import androidx.lifecycle.ViewModel
import unnamed.Container
import unnamed.ContainerHost
import unnamed.ContainerScope
import unnamed.FlightBooking
import kotlinx.coroutines.Job
import unnamed.LoggedInStateRepository
import unnamed.NextBookingRepository
import unnamed.collectLatest
import unnamed.container
import unnamed.intent
import unnamed.postSideEffect
import unnamed.reduce
import unnamed.repeatOnSubscribedStopped

internal class ManageDetailsViewModel(
    private val nextBookingRepository: NextBookingRepository,
    private val loggedInStateRepository: LoggedInStateRepository,
) : ViewModel(), ContainerHost<ManageDetailsViewModel.ViewState, ManageDetailsViewModel.SideEffect> {

    override val container: Container<ViewState, SideEffect> = container(ViewState.Hidden) {
        repeatOnSubscribedStopped {
            // Re-evaluate the button whenever the logged-in state emits.
            loggedInStateRepository.observe().collectLatest {
                displayButton()
            }
        }
    }

    private suspend fun ContainerScope<ViewState, SideEffect>.displayButton() {

        val bookingResult = nextBookingRepository.fetchNextBooking()

        // A null fetch result hides the button; a non-null one is mapped through its booking.
        bookingResult?.let {
            reduce {
                mapBookingToState(
                    booking = bookingResult.booking,
                )
            }
        } ?: reduce {
            ViewState.Hidden
        }
    }

    private fun mapBookingToState(booking: FlightBooking): ViewState =
        when {
            // For example, a flightId of "" or a reference of null or "  " gives Hidden. This
            // check is what keeps the !! below from throwing.
            booking.flightId.isBlank() ||
                booking.bookingReference.isNullOrBlank() -> ViewState.Hidden
            else ->
                ViewState.Visible(
                    onClick = {
                        startViewAndManage(booking.flightId, booking.bookingReference!!)
                    },
                )
        }

    /**
     * The click lambda ignores the returned Job.
     */
    private fun startViewAndManage(flightId: String, bookingRef: String): Job =
        intent { postSideEffect(SideEffect.NavigateToFlightHub(flightId, bookingRef)) }

    sealed interface ViewState {
        object Hidden : ViewState
        data class Visible(val onClick: () -> Unit) : ViewState
    }

    sealed interface SideEffect {
        data class NavigateToFlightHub(
            val flightId: String,
            val bookingReference: String,
        ) : SideEffect
    }
}
