package unnamed

import app.base.ContainerScope
import app.base.emit
import com.ba.mobile.common.model.bookings.local.FlightBooking

class NewBoardingPassEffect(
    private val booking: FlightBooking,
    private val additionalInfo: String
) {
    suspend operator fun invoke(container: ContainerScope<ButtonState, CheckInEvent>) {
        // The flag is always true, even when additionalInfo is empty; a null booking reference
        // throws.
        container.emit(
            CheckInEvent.IssueBoardingPassEvent(
                bookingReference = booking.getBookingReference()!!,
                flightId = booking.getFlightId(),
                hasAdditionalInfo = true,
                additionalInfo = additionalInfo
            )
        )
    }
}
