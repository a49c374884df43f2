package unnamed

import app.base.ContainerScope
import app.base.emit

class NotOperatedDialogEffect(private val message:String) {
    /**
     * Only emits a one-off message event; the button state is left unchanged.
     */
    suspend operator fun invoke(container: ContainerScope<ButtonState, CheckInEvent>) {
        container.emit(
            CheckInButtonViewModel.SideEffect.DisplayNotOperatedByBa(message)
        )
    }
}
