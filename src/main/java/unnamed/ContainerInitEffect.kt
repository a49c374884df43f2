/*
 * Reacts to each login state by either loading check-in state or hiding the button.
 */
package unnamed

import app.base.reduce
import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.syntax.Syntax

class ContainerInitEffect(
    private val viewModel: CheckInButtonViewModel,
    private val container: Syntax<ButtonState, CheckInEvent>
) {
    suspend operator fun invoke() {
        // collectLatest cancels an unfinished load when a newer login state arrives, so only the
        // latest state's work completes.
        viewModel.loginRepository.observeLoginState().collectLatest { loginState ->
            if (loginState.isNotFailure()) {
                viewModel.loadCheckInState(container, true)
            } else {
                container.reduce { CheckInButtonViewModel.State.NotVisible }
            }
        }
    }
}
