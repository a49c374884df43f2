package unnamed

import app.base.ContainerScope
import app.base.emit

class CheckInRefreshEffect(private val message: String) {
    /**
     * Emits the message as an error event; the button state is left unchanged.
     */
    suspend operator fun invoke(container: ContainerScope<ButtonState, CheckInEvent>) {
        container.emit(
            CheckInButtonViewModel.SideEffect.DisplayErrorMessage(message)
        )
    }
}
