/*
 * RuntimeException carrying only a message; it is open, so it can be subclassed.
 */
package unnamed

open class MessageException4(message: String) : RuntimeException(message) {
    companion object {
        private const val serialVersionUID: Long = 1L
    }
}
