package unnamed

import app.base.ContainerScope

class LegalRestrictionsEffect(private val block: suspend () -> Unit) {
    suspend operator fun invoke(container: ContainerScope<ButtonState, CheckInEvent>) {
        // The container is ignored; only the supplied block runs.
        block()
    }
}
