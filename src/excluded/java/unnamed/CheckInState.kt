package unnamed

/**
 * Each state is a single object, so states carry no data and match by identity.
 */
internal sealed class CheckInState : Singleton() {
    object Idle : CheckInState()
    object Loading : CheckInState()
    object Empty : CheckInState()
    object Error : CheckInState()
    object Success : CheckInState()
    object Cancelled : CheckInState()
    object Retry : CheckInState()
    object Refresh : CheckInState()
    object Closed : CheckInState()
}
