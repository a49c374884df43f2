package unnamed

/**
 * True while a member, or a single booking, is signed in.
 */
fun LoginState.isLoggedIn(): Boolean = this is LoginState.User || this is LoginState.Pnr
