/*
 * Cancels a receive channel, passing a null cause through, reusing a CancellationException as is,
 * and wrapping any other failure in one.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.ReceiveChannel

fun ReceiveChannel<*>.cancelChannel(cause: Throwable?) {
    cancel(
        when (cause) {
            null -> null
            is CancellationException -> cause
            else -> CancellationException(
                "Channel was consumed, consumer had failed",
                cause
            )
        }
    )
}
