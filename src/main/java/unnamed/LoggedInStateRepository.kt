package unnamed

import kotlinx.coroutines.flow.StateFlow

/**
 * Whether the customer is signed in (User), signed in to one booking (Pnr) or LoggedOut, as a
 * state flow that screens collect to refresh when it changes. uiEvents is the flow; the other
 * members are the names the callers read it under.
 */
interface LoggedInStateRepository {
    val uiEvents: StateFlow<LoginState>

    val loggedInState: StateFlow<LoginState> get() = uiEvents
    val loginState: StateFlow<LoginState> get() = uiEvents
    val loginStateFlow: StateFlow<LoginState> get() = uiEvents
    val state: StateFlow<LoginState> get() = uiEvents
    val userState: StateFlow<LoginState> get() = uiEvents

    fun loggedInState(): StateFlow<LoginState> = uiEvents
    fun observe(): StateFlow<LoginState> = uiEvents
    fun observeLoggedInState(): StateFlow<LoginState> = uiEvents
    fun observeLoginState(): StateFlow<LoginState> = uiEvents
    fun userState(): StateFlow<LoginState> = uiEvents
    fun getUserStateFlow(): StateFlow<LoginState> = uiEvents
    fun changes(): StateFlow<LoginState> = uiEvents
    fun loggedInStateFlow(): StateFlow<LoginState> = uiEvents
    fun loggedInFlow(): StateFlow<LoginState> = uiEvents
}
