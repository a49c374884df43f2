/*
 * One shared failure result whose text reports an oversized log list file.
 */
package unnamed

object LogListTooLargeError : LogListResult.Failure() {
    override fun toString(): String = "log-list.zip contains too large log-list.json file"
}
