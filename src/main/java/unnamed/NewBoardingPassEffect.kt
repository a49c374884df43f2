/*
 * Emits a boarding-pass issue event marked as having additional info, carrying the given text.
 */
package unnamed

import app.base.emit
import org.orbitmvi.orbit.syntax.Syntax

class NewBoardingPassEffect(
    private val booking: FlightBooking,
    private val additionalInfo: String
) {
    suspend operator fun invoke(container: Syntax<ButtonState, CheckInEvent>) {
        // The flag is true even when the text is empty; a null booking reference throws.
        container.emit(
            CheckInButtonViewModel.SideEffect.IssueBoardingPassEvent(
                bookingReference = booking.bookingReference!!,
                flightId = booking.flightId,
                hasAdditionalInfo = true,
                additionalInfo = additionalInfo
            )
        )
    }
}
