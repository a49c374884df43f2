/*
 * Declares an unchecked exception that carries no message or cause.
 */
package unnamed

class StabilityException : RuntimeException()
