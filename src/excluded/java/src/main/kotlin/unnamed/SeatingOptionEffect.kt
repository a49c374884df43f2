package unnamed

import app.base.ContainerScope
import app.base.emit
import com.ba.mobile.common.model.bookings.local.Booking
import com.ba.mobile.common.model.bookings.local.FlightBooking

class SeatingOptionEffect(
    private val booking: FlightBooking,
    private val applicability: Booking
) {
    suspend operator fun invoke(container: ContainerScope<ButtonState, CheckInEvent>) {
        // Additional info comes from the passenger check-in details and the flag is always true. A
        // null booking reference throws.
        container.emit(
            CheckInEvent.IssueBoardingPassEvent(
                bookingReference = booking.getBookingReference()!!,
                flightId = booking.getFlightId(),
                hasAdditionalInfo = true,
                additionalInfo = applicability.getPassengerCheckInDetails().getAdditionalInfo()
            )
        )
    }
}
