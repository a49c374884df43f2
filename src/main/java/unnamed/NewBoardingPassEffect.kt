package unnamed

import app.base.ContainerScope
import app.base.emit

class NewBoardingPassEffect(
    private val booking: FlightBooking,
    private val additionalInfo: String
) {
    suspend operator fun invoke(container: ContainerScope<ButtonState, CheckInEvent>) {
        // The flag is always true, even when additionalInfo is empty; a null booking reference
        // throws.
        container.emit(
            CheckInButtonViewModel.SideEffect.IssueBoardingPassEvent(
                bookingReference = booking.bookingReference!!,
                flightId = booking.flightId,
                hasAdditionalInfo = true,
                additionalInfo = additionalInfo
            )
        )
    }
}
