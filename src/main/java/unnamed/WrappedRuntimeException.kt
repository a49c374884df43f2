/*
 * Unchecked exception taking a nullable message and cause, both passed to RuntimeException.
 */
package unnamed

class WrappedRuntimeException(message: String?, cause: Throwable?): RuntimeException(message, cause)
