/*
 * Open exception type passing a message and optional cause to ErrorType2.
 */
package unnamed

open class ErrorException(message: String,
                          cause: Throwable? = null
) : ErrorType2(message, cause) {}
