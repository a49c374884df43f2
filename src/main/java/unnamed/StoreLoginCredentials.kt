package unnamed

/** Keeps the credentials that the older log-in by ID sends next. */
class StoreLoginCredentials {
    var credentials: LoginCredentials? = null
        private set

    fun execute(username: String, password: String) {
        credentials = LoginCredentials(username, password)
    }
}
