package unnamed

import java.io.IOException

/** The request could not be sent: the device has no network. */
class NoNetworkException : IOException()
