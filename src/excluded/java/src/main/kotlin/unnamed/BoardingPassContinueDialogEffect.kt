package unnamed

import app.base.ContainerScope
import app.base.emit
import com.ba.mobile.common.model.bookings.local.FlightBooking

class BoardingPassContinueDialogEffect(
    private val message: String,
    private val viewModel: CheckInButtonViewModel,
    private val booking: FlightBooking
) {
    suspend operator fun invoke(container: ContainerScope<ButtonState, CheckInEvent>) {
        container.emit(
            CheckInEvent.DisplayContinueMessage(message) {
                // Runs only when the dialog's continue action fires, not when the event is
                // emitted.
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
            // A null booking reference throws here, at click time.
            viewModel.continueWithBoardingPass(booking.getFlightId(), booking.getBookingReference()!!)
        }
    }
}
