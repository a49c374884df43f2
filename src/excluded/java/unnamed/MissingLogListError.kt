/*
 * A singleton failure result for a log-list archive that has no JSON entry.
 */
package unnamed

object MissingLogListError : LogListResult.Failure() {
    override fun toString(): String = "log-list.zip missing log-list.json file"
}
