/*
 * Emits the DisplayNotOperatedByBa side effect with the given message; the button state is not
 * changed.
 */
package unnamed

import app.base.emit
import org.orbitmvi.orbit.syntax.Syntax

class NotOperatedDialogEffect(private val message:String) {
    suspend operator fun invoke(container: Syntax<ButtonState, CheckInEvent>) {
        container.emit(
            CheckInButtonViewModel.SideEffect.DisplayNotOperatedByBa(message)
        )
    }
}
