package unnamed

import app.base.ContainerScope
import app.base.emit

class BoardingPassStatusEffect(private val booking:FlightBooking) {
    suspend operator fun invoke(container: ContainerScope<ButtonState, CheckInEvent>) {
        // A null booking reference throws; additional info is left to the event's defaults.
        container.emit(
            CheckInButtonViewModel.SideEffect.IssueBoardingPassEvent(
                booking.bookingReference!!,
                booking.flightId
            )
        )
    }
}
