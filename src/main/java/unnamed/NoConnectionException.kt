package unnamed

/** The device has no network connection. */
class NoConnectionException : Exception()
