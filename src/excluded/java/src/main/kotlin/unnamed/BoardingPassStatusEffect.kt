package unnamed

import app.base.ContainerScope
import app.base.emit
import com.ba.mobile.common.model.bookings.local.FlightBooking

class BoardingPassStatusEffect(private val booking:FlightBooking) {
    suspend operator fun invoke(container: ContainerScope<ButtonState, CheckInEvent>) {
        // A null booking reference throws; additional info is left to the event's defaults.
        container.emit(
            CheckInEvent.IssueBoardingPassEvent(
                booking.getBookingReference()!!,
                booking.getFlightId()
            )
        )
    }
}
