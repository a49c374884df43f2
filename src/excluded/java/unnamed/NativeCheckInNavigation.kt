package unnamed

import app.base.ContainerScope
import app.base.send
import com.ba.mobile.flightbookings.checkin.presentation.CheckInButtonViewModel

object NativeCheckInNavigation {
    suspend fun ContainerScope<CheckInButtonViewModel.ButtonState, CheckInButtonViewModel.CheckInEvent>.navigate(
        bookingReference: String,
        lastName: String
    ) {
        // Booking reference goes before last name. Both are Strings, so a swap compiles unnoticed.
        send(
            CheckInButtonViewModel.CheckInEvent.NativeCheckInEvent(
                bookingReference, lastName
            )
        )
    }
}
