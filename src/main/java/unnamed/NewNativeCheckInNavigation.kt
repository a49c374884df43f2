/*
 * Sends a side effect for the new native check-in screen, carrying two URLs, the last name, the
 * booking reference and both airports.
 */
package unnamed

import app.base.send
import org.orbitmvi.orbit.syntax.Syntax

object NewNativeCheckInNavigation {
    suspend fun Syntax<CheckInButtonViewModel.State, CheckInButtonViewModel.SideEffect>.navigate(
        flightStatusUrl: String,
        checkInAiUrl: String,
        lastName: String,
        bookingReference: String,
        depAirport: String,
        arrAirport: String
    ) {
        // All six arguments are Strings and are passed by position, so swapping two of them would
        // still compile.
        send(
            CheckInButtonViewModel.SideEffect.NavigateToNewNativeCheckIn(
                flightStatusUrl,
                checkInAiUrl,
                lastName,
                bookingReference,
                depAirport,
                arrAirport
            )
        )
    }
}
