/*
 * Starts check-in on the view model with the booking's ids, its legacy segment and the express
 * check-in flag.
 */
package unnamed

import org.orbitmvi.orbit.syntax.Syntax

class CheckInApplicabilityDialogEffect(
    private val viewModel: CheckInButtonViewModel,
    private val booking: FlightBooking,
    private val checkInDetails: CheckInApplicability,
    private val applicability: CheckInApplicability
) {
    suspend operator fun invoke(container: Syntax<ButtonState, CheckInEvent>) {
        // The express flag is read from checkInDetails, while applicability is passed whole; a
        // null booking reference throws before the call.
        viewModel.startCheckIn(
            booking.flightId,
            booking.bookingReference!!,
            booking.legacyFlightSegment,
            checkInDetails.expressCheckInApplicable,
            applicability
        )
    }
}
