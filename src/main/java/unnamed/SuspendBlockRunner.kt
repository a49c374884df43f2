/*
 * Runs a suspending block and returns whatever the block returns.
 */
package unnamed

interface SuspendBlockRunner {

    suspend fun <T> runBlock(block: suspend () -> T): T
}
