package unnamed

/** The token service refused; message is the server's own text, when it gave one. */
class OAuthException(message: String?) : Exception(message)
