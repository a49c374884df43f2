/*
 * Failure result saying the log-list archive lacks its signature file.
 */
package unnamed

object MissingLogListSignature : LogListResult.Failure() {
    override fun toString(): String {
        return "log-list.zip missing log-list.sig file"
    }
}
