package unnamed

import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object NetworkExceptionDetector {
    /**
     * Encapsulates the logic to determine wheter an exception originates from a network error.
     */
    fun isNetworkException(cause: Throwable?): Boolean {
        // A null cause gives false. SocketTimeoutException is checked on its own because it does
        // not extend SocketException.
        return cause is SocketException || cause is SocketTimeoutException || cause is UnknownHostException
    }

}
