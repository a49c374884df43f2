package unnamed

/** The member's user name and password, as typed on the log-in screen. */
data class LoginCredentials(val username: String, val password: String)
