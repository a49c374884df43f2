/*
 * Invoking this runs the stored suspend block once and does nothing else.
 */
package unnamed

import org.orbitmvi.orbit.syntax.Syntax

class LegalRestrictionsEffect(private val block: suspend () -> Unit) {
    suspend operator fun invoke(container: Syntax<ButtonState, CheckInEvent>) {
        block()
    }
}
