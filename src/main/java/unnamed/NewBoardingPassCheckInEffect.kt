/*
 * Defers a button-state update: the constructor stores the view model, booking and applicability,
 * and invoke passes them with the given container to updateButtonState.
 */
package unnamed

import org.orbitmvi.orbit.syntax.Syntax

class NewBoardingPassCheckInEffect(
    private val viewModel: CheckInButtonViewModel,
    private val booking: FlightBooking,
    private val applicability: CheckInApplicability
) {
    /**
     * Suspends until the view model's update returns and emits nothing itself.
     */
    suspend operator fun invoke(container: Syntax<ButtonState, CheckInEvent>) {
        // Same update call as CheckInApplicabilityEffect and CheckedInStatusEffect; change them
        // together.
        viewModel.updateButtonState(
            container,
            booking,
            applicability
        )
    }
}
