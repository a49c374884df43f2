/*
 * Passes the container, booking and applicability to the view model's button-state update, the
 * same call the applicability effect makes.
 */
package unnamed

import org.orbitmvi.orbit.syntax.Syntax

class CheckedInStatusEffect(
    private val viewModel: CheckInButtonViewModel,
    private val booking: FlightBooking,
    private val applicability: CheckInApplicability
) {
    suspend operator fun invoke(container: Syntax<ButtonState, CheckInEvent>) {
        viewModel.updateButtonState(
            container,
            booking,
            applicability
        )
    }
}
