/*
 * Sends a manage-my-flight side effect from an Orbit Syntax scope, passing the booking reference
 * and last name through unchanged.
 */
package unnamed

import app.base.send
import org.orbitmvi.orbit.syntax.Syntax

object ManageMyFlightNavigation {
    suspend fun Syntax<CheckInButtonViewModel.State, CheckInButtonViewModel.SideEffect>.navigate(
        bookingReference: String,
        lastName: String
    ) {
        send(
            CheckInButtonViewModel.SideEffect.ManageMyFlightEvent(
                bookingReference, lastName
            )
        )
    }
}
