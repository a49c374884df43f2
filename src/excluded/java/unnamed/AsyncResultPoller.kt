/*
 * Pairs delay scheduling with a call that returns a string result for a given timeout.
 */
package unnamed

interface AsyncResultPoller : DelayScheduler {
    fun pollResult(timeout: Long): String
}
