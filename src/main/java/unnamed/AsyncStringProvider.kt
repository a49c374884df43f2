package unnamed

/**
 * Provides a string value asynchronously.
 */
interface AsyncStringProvider {
    /** Fetches the string value asynchronously. */
    suspend fun fetchString(): String
}
