/*
 * Sends an online check-in side effect from an Orbit Syntax scope, passing the booking reference
 * and then the last name.
 */
package unnamed

import app.base.send
import org.orbitmvi.orbit.syntax.Syntax

object OnlineCheckInNavigation {
    suspend fun Syntax<CheckInButtonViewModel.State, CheckInButtonViewModel.SideEffect>.navigate(
        bookingReference: String,
        lastName: String
    ) {
        send(
            CheckInButtonViewModel.SideEffect.NavigateToOnlineCheckIn(
                bookingReference, lastName
            )
        )
    }
}
