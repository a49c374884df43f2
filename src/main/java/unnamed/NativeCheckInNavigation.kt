/*
 * Sends a native check-in side effect from an Orbit Syntax scope, forwarding the booking reference
 * and last name as given.
 */
package unnamed

import app.base.send
import org.orbitmvi.orbit.syntax.Syntax

object NativeCheckInNavigation {
    suspend fun Syntax<CheckInButtonViewModel.State, CheckInButtonViewModel.SideEffect>.navigate(
        bookingReference: String,
        lastName: String
    ) {
        send(
            CheckInButtonViewModel.SideEffect.NativeCheckInEvent(
                bookingReference, lastName
            )
        )
    }
}
