package unnamed

/**
 * Result of a channel operation: either a successful value or a failure.
 *
 * A failure caused by a closed channel is represented by [ChannelResult.Closed]
 * and its cause can be retrieved using [ChannelResult.exceptionOrNull].
 */
public inline class ChannelResult<out T : Any>
/**
 * Published so inline callers can build results; holder is either the value or a Failed instance.
 */
@PublishedApi
internal constructor(@PublishedApi internal val holder: Any?) {
    /**
     * Closed prints its cause; every other holder goes through the Value branch.
     */
    override fun toString(): String =
        when (holder) {
            is Closed -> holder.toString()
            else -> "Value($holder)"
        }

    /**
     * Returns `true` if this instance represents successful operation,
     * `false` if it represents failure.
     */
    public val isSuccess: Boolean get() = holder !is Failed

    /**
     * Returns `true` if this instance represents failed operation,
     * `false` if it does not.
     */
    public val isFailure: Boolean get() = holder is Failed

    /**
     * Returns `true` if this instance represents a failure caused by a closed channel.
     */
    public val isClosed: Boolean get() = holder is Closed

    /**
     * Returns the encapsulated value if this instance represents successful operation
     * or `null` if it is failed.
     */
    public fun getOrNull(): T? =
        if (holder is Failed) null else holder as T

    /**
     * Returns the cause with which the channel was closed, or `null` if the operation
     * did not fail because of a closed channel.
     */
    public fun exceptionOrNull(): Throwable? =
        (holder as? Closed)?.cause

    /** This class represents a failed attempt to perform a channel operation. */
    internal open class Failed {
        override fun toString(): String = "Failed"
    }

    /** This class represents a failure caused by a closed channel. */
    internal class Closed(@JvmField val cause: Throwable?) : Failed() {
        /**
         * Closed results with equal causes compare equal; a null cause hashes to 0 through
         * Kotlin's nullable hashCode.
         */
        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
        override fun hashCode(): Int = cause.hashCode()
        override fun toString(): String = "Closed($cause)"
    }

    public companion object {
        /**
         * One shared Failed instance, so failed() never allocates.
         */
        private val failed: Failed = Failed()

        /** Represents successful operation. */
        internal fun <T : Any> success(value: T): ChannelResult<T> =
            ChannelResult(value)

        /** Represents failed attempt to send to a closed channel with a specified [cause]. */
        internal fun <T : Any> closed(cause: Throwable?): ChannelResult<T> =
            ChannelResult(Closed(cause))

        /** Represents failed operation. */
        internal fun <T : Any> failed(): ChannelResult<T> =
            ChannelResult(failed)
    }
}
