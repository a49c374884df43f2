package unnamed

import app.base.ContainerScope
import app.base.send
import com.ba.mobile.flightbookings.checkin.presentation.CheckInButtonViewModel

object OnlineCheckInNavigation {
    suspend fun ContainerScope<CheckInButtonViewModel.ButtonState, CheckInButtonViewModel.CheckInEvent>.navigate(
        bookingReference: String,
        lastName: String
    ) {
        // The order is booking reference, then last name. Both are Strings, so a swapped pair
        // would still compile.
        send(
            CheckInButtonViewModel.CheckInEvent.NavigateToOnlineCheckIn(
                bookingReference, lastName
            )
        )
    }
}
