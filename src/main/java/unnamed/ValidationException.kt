/*
 * Exception subclass that carries only a message and no cause.
 */
package unnamed

class ValidationException(
    message: String,
) : Exception(message)
