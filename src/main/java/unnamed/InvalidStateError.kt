/*
 * Unchecked Error subclass that carries a message but no cause.
 */
package unnamed

class InvalidStateError(message: String) : Error(message)
