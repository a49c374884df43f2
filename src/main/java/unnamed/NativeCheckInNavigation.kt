package unnamed

import app.base.ContainerScope
import app.base.send

object NativeCheckInNavigation {
    suspend fun ContainerScope<CheckInButtonViewModel.State, CheckInButtonViewModel.SideEffect>.navigate(
        bookingReference: String,
        lastName: String
    ) {
        // Booking reference goes before last name. Both are Strings, so a swap compiles unnoticed.
        send(
            CheckInButtonViewModel.SideEffect.NativeCheckInEvent(
                bookingReference, lastName
            )
        )
    }
}
