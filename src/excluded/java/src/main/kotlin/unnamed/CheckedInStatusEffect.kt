package unnamed

import app.base.ContainerScope
import com.ba.mobile.common.model.bookings.local.Booking
import com.ba.mobile.common.model.bookings.local.FlightBooking

class CheckedInStatusEffect(
    private val viewModel: CheckInButtonViewModel,
    private val booking: FlightBooking,
    private val applicability: Booking
) {
    suspend operator fun invoke(container: ContainerScope<ButtonState, CheckInEvent>) {
        // Same call as CheckInApplicabilityEffect; keep both in step if this update changes.
        viewModel.updateButtonState(
            container,
            booking,
            applicability
        )
    }
}
