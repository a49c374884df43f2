package unnamed

import app.base.ContainerScope
import app.base.send
import com.ba.mobile.flightbookings.checkin.presentation.CheckInButtonViewModel

object ManageMyFlightNavigation {
    suspend fun ContainerScope<CheckInButtonViewModel.ButtonState, CheckInButtonViewModel.CheckInEvent>.navigate(
        bookingReference: String,
        lastName: String
    ) {
        // Both arguments are Strings, so swapping booking reference and last name here would still
        // compile.
        send(
            CheckInButtonViewModel.CheckInEvent.ManageMyFlightEvent(
                bookingReference, lastName
            )
        )
    }
}
