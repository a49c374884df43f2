/*
 * Sends an uncaught coroutine failure to RxPlugins.onError and skips cancellation. If that handler
 * throws, its error is added to the cause as suppressed, and the cause then goes to
 * handleCoroutineException.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

fun deliverUncaughtException(cause: Throwable, context: CoroutineContext) {
    // Cancellation is not reported as an error
    if (cause is CancellationException) return
    try {
        RxPlugins.onError(cause)
    } catch (e: Throwable) {
        cause.addSuppressed(e)
        handleCoroutineException(context, cause)
    }
}
