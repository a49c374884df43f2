package unnamed

import app.base.ContainerScope
import app.base.send

object ManageMyFlightNavigation {
    suspend fun ContainerScope<CheckInButtonViewModel.State, CheckInButtonViewModel.SideEffect>.navigate(
        bookingReference: String,
        lastName: String
    ) {
        // Both arguments are Strings, so swapping booking reference and last name here would still
        // compile.
        send(
            CheckInButtonViewModel.SideEffect.ManageMyFlightEvent(
                bookingReference, lastName
            )
        )
    }
}
