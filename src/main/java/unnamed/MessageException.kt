/*
 * Exception that only forwards its message to MessageException3.
 */
package unnamed

class MessageException(message: String) : MessageException3(message)
