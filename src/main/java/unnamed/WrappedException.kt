/*
 * An open unchecked exception that passes its message and optional cause straight to
 * RuntimeException.
 */
package unnamed

open class WrappedException(message: String, cause: Throwable?) : RuntimeException(message, cause)
