package unnamed

/**
 * Runs a network call and, when it fails for want of a connection, reports that as such.
 */
interface ConnectivityRequestWrapper {

    suspend fun <T> runSuspend(block: suspend () -> T): T
}
