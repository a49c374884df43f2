/*
 * An Error subclass whose constructor requires a non-null message string.
 */
package unnamed

class NonNullMessageError(message: String) : Error(message)
