/*
 * Hands the container, booking and applicability to the view model so it can update the button
 * state.
 */
package unnamed

import org.orbitmvi.orbit.syntax.Syntax

class CheckInApplicabilityEffect(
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
