/*
 * Wraps an IllegalAccessException as the cause of a plain Exception.
 */
package unnamed

import java.lang.IllegalAccessException

internal class ReflectiveAccessException(cause: IllegalAccessException) : Exception(cause)
