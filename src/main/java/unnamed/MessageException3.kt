/*
 * An open ArgumentValidationException subtype that takes only a message and can be subclassed
 * further.
 */
package unnamed

open class MessageException3(message: String) : ArgumentValidationException(message)
