package unnamed

import app.base.ContainerScope
import com.ba.mobile.common.model.bookings.local.Booking
import com.ba.mobile.common.model.bookings.local.FlightBooking

class CheckInApplicabilityDialogEffect(
    private val viewModel: CheckInButtonViewModel,
    private val booking: FlightBooking,
    private val checkInDetails: Booking,
    private val applicability: Booking
) {
    suspend operator fun invoke(container: ContainerScope<ButtonState, CheckInEvent>) {
        // The container is not passed on. Express eligibility is read from checkInDetails, not
        // applicability. A null reference throws first.
        viewModel.startCheckIn(
            booking.getFlightId(),
            booking.getBookingReference()!!,
            booking.getLegacyFlightSegment(),
            checkInDetails.isExpressCheckInApplicable(),
            applicability
        )
    }
}
