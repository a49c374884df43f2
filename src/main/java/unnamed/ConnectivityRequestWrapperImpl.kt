/*
 * Runs a suspend call and turns an I/O failure that happens while the device is offline into an
 * InternalStateException.
 */
package unnamed

import java.io.IOException

class ConnectivityRequestWrapperImpl(private val connectivityRepository: ConnectivityRepository): ConnectivityRequestWrapper, SuspendBlockRunner2 {

    /**
     * Wraps the given suspend call with additional exception handling
     */
    override suspend fun <T> runSuspend(block: suspend () -> T): T {
        return try {
            block()
        } catch (e: IOException) {
            // This lets callers tell offline failures apart; when connected, the original
            // IOException propagates, and other exception types are not caught at all.
            if (!connectivityRepository.isConnectivity()) {
                throw InternalStateException()
            } else {
                throw e
            }
        }
    }
}
