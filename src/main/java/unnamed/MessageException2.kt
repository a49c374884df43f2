/*
 * Exception that only forwards its message to MessageException3, adding nothing.
 */
package unnamed

class MessageException2(message: String) : MessageException3(message)
