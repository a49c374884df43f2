package unnamed

import app.base.emit
import org.orbitmvi.orbit.syntax.Syntax

class SeatingOptionEffect(
    private val booking: FlightBooking,
    private val applicability: CheckInApplicability
) {
    suspend operator fun invoke(container: Syntax<ButtonState, CheckInEvent>) {
        // Additional info is the passenger flight id from the check-in details; the flag is always true. A
        // null booking reference throws.
        container.emit(
            CheckInButtonViewModel.SideEffect.IssueBoardingPassEvent(
                bookingReference = booking.bookingReference!!,
                flightId = booking.flightId,
                hasAdditionalInfo = true,
                additionalInfo = applicability.passengerCheckInDetails!!.passengerFlightId.orEmpty()
            )
        )
    }
}
