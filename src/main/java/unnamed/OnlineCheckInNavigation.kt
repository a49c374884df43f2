package unnamed

import app.base.ContainerScope
import app.base.send

object OnlineCheckInNavigation {
    suspend fun ContainerScope<CheckInButtonViewModel.State, CheckInButtonViewModel.SideEffect>.navigate(
        bookingReference: String,
        lastName: String
    ) {
        // The order is booking reference, then last name. Both are Strings, so a swapped pair
        // would still compile.
        send(
            CheckInButtonViewModel.SideEffect.NavigateToOnlineCheckIn(
                bookingReference, lastName
            )
        )
    }
}
