/*
 * Builds a channel from a capacity and an overflow policy. A suspending policy yields a
 * SuspendingChannel, while any other policy yields a BufferingChannel that applies it. The special
 * capacities are -2 (default size), -1 (conflated) and Int.MAX_VALUE (unbounded).
 */
package unnamed

object ChannelFactory {

    @Suppress("FunctionName")
    fun <E> createChannel(
        capacity: Int = 0,
        onBufferOverflow: n60 = n60.SUSPEND,
        onUndeliveredElement: Transformer<in E, Unit>? = null
    ): Channel2<E> =
        when (capacity) {
            -2 -> {
                // With the default size, a suspending policy keeps the default buffer, while a
                // dropping policy shrinks it to a single slot.
                if (onBufferOverflow == n60.SUSPEND)
                    SuspendingChannel(Channel2.DEFAULT_BUFFER_SIZE, onUndeliveredElement)
                else
                    BufferingChannel(1, onBufferOverflow, onUndeliveredElement)
            }
            -1 -> {
                require(onBufferOverflow == n60.SUSPEND) { "CONFLATED capacity cannot be used with non-default onBufferOverflow" }
                // A conflated channel keeps one slot and always replaces the oldest value.
                BufferingChannel(1, n60.DROP_OLDEST, onUndeliveredElement)
            }
            Int.MAX_VALUE -> SuspendingChannel(Int.MAX_VALUE, onUndeliveredElement) // ignores onBufferOverflow: it has buffer, but never overflows
            0 -> {
                if (onBufferOverflow == n60.SUSPEND)
                    SuspendingChannel(0, onUndeliveredElement) // an efficient implementation of rendezvous channel
                else
                    BufferingChannel(1, onBufferOverflow, onUndeliveredElement) // support buffer overflow with buffered channel
            }
            else -> {
                // Every other capacity, including any negative value other than -1 and -2, is
                // passed through unchanged.
                if (onBufferOverflow === n60.SUSPEND) SuspendingChannel(
                    capacity,
                    onUndeliveredElement
                ) else BufferingChannel(
                    capacity,
                    onBufferOverflow,
                    onUndeliveredElement
                )
            }
        }
}
