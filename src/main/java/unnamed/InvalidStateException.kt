/*
 * An exception that carries only a message, passed to the MessageException4 constructor.
 */
package unnamed

class InvalidStateException(message: String) : MessageException4(message) {
    companion object {
        private const val serialVersionUID = 1L
    }
}
