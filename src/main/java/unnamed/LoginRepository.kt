package unnamed

/**
 * The store of the older member log-in. The log-in screen by ID holds one and calls nothing on it.
 */
class LoginRepository
