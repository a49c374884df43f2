/*
 * Holds one login state that starts as LoggedOut: reset sets User, refresh sets LoggedOut and
 * dismiss sets Pnr. uiEvents exposes the same flow read-only.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class LoadingStateHolder: PassengerScreenController, LoggedInStateRepository {
    override val state: MutableStateFlow<LoginState> = MutableStateFlow(LoginState.LoggedOut)

    override fun reset() {
        state.value = LoginState.User
    }

    override fun refresh() {
        state.value = LoginState.LoggedOut
    }

    override val uiEvents: StateFlow<LoginState> get() = state

    override fun dismiss() {
        state.value = LoginState.Pnr
    }
}
