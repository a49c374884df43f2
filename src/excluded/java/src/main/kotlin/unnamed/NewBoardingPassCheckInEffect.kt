package unnamed

import app.base.ContainerScope
import com.ba.mobile.common.model.bookings.local.Booking
import com.ba.mobile.common.model.bookings.local.FlightBooking

class NewBoardingPassCheckInEffect(
    private val viewModel: CheckInButtonViewModel,
    private val booking: FlightBooking,
    private val applicability: Booking
) {
    suspend operator fun invoke(container: ContainerScope<ButtonState, CheckInEvent>) {
        // Same update call as CheckInApplicabilityEffect and CheckedInStatusEffect; change them
        // together.
        viewModel.updateButtonState(
            container,
            booking,
            applicability
        )
    }
}
