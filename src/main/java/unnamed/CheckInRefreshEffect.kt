/*
 * Emits an error-message side effect with the given message; the button state is not changed here.
 */
package unnamed

import app.base.emit
import org.orbitmvi.orbit.syntax.Syntax

class CheckInRefreshEffect(private val message: String) {
    suspend operator fun invoke(container: Syntax<ButtonState, CheckInEvent>) {
        container.emit(
            CheckInButtonViewModel.SideEffect.DisplayErrorMessage(message)
        )
    }
}
