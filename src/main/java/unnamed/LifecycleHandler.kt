/*
 * Declares an interface with two suspending calls, prepare and release, and no return values.
 */
package unnamed

interface LifecycleHandler {
    suspend fun prepare()
    suspend fun release()
}
