/*
 * Emits a side effect that holds the message and a callback; only when that callback is invoked
 * does it ask the view model to continue with the booking's boarding pass.
 */
package unnamed

import app.base.emit
import org.orbitmvi.orbit.syntax.Syntax

class BoardingPassContinueDialogEffect(
    private val message: String,
    private val viewModel: CheckInButtonViewModel,
    private val booking: FlightBooking
) {
    suspend operator fun invoke(container: Syntax<ButtonState, CheckInEvent>) {
        container.emit(
            CheckInButtonViewModel.SideEffect.BoardingPassContinueEffect(message) {
                onContinueClicked(
                    viewModel,
                    booking
                )
            }
        )
    }

    private companion object {
        fun onContinueClicked(
            viewModel: CheckInButtonViewModel,
            booking: FlightBooking
        ) {
            // A null booking reference throws here, when the callback runs, not when the effect is
            // emitted.
            viewModel.continueWithBoardingPass(booking.flightId, booking.bookingReference!!)
        }
    }
}
