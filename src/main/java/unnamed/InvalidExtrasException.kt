package unnamed

/** The extras a screen was started with are missing or wrong. */
class InvalidExtrasException(message: String?) : Exception(message)
