/*
 * Runs a suspending block in a way the implementation chooses and returns its result.
 */
package unnamed

interface SuspendBlockRunner2 {
    suspend fun <T> runSuspend(block: suspend () -> T): T
}
