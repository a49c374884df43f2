package unnamed

/** What the member log-in is asked with. */
sealed class LoginExecRequest {
    class Credentials(val credentials: LoginCredentials) : LoginExecRequest()
}
