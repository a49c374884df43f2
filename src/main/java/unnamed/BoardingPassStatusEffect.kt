/*
 * Emits a boarding-pass issue event for the booking's reference and flight id.
 */
package unnamed

import app.base.emit
import org.orbitmvi.orbit.syntax.Syntax

class BoardingPassStatusEffect(private val booking:FlightBooking) {
    suspend operator fun invoke(container: Syntax<ButtonState, CheckInEvent>) {
        // Throws before emitting if the booking reference is null.
        container.emit(
            CheckInButtonViewModel.SideEffect.IssueBoardingPassEvent(
                booking.bookingReference!!,
                booking.flightId
            )
        )
    }
}
