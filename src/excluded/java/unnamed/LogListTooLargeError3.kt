/*
 * A singleton log-list failure whose text reports an oversized archive.
 */
package unnamed

object LogListTooLargeError3 : LogListResult.Failure() {

    override fun toString(): String {
        return "log-list.zip is too large"
    }
}
