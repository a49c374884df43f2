/*
 * Inline result holding either a plain success value or a Failure wrapper; any value that is not a
 * Failure, null included, counts as success.
 */
package unnamed

import java.io.Serializable

@JvmInline
value class Result<out T>(val value: Any?) : Serializable {

    val isSuccess: Boolean get() = value !is Failure

    val isFailure: Boolean get() = value is Failure

    fun exceptionOrNull(): Throwable? =
        when (value) {
            is Failure -> value.exception
            else -> null
        }

    override fun toString(): String =
        when (value) {
            is Failure -> value.toString()
            else -> "Success($value)"
        }

    companion object

    /**
     * Two failures are equal when their exceptions are equal, and the hash follows the exception's
     * hash.
     */
    class Failure(
        @JvmField val exception: Throwable
    ) : Serializable {
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }
}
