package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Treats a [ScopedFlowCancellationException] from a child as handled; any other cause cancels this coroutine.
 */
internal class ContinuationWithCancelCheck<T>(
    context: CoroutineContext,
    delegate: Continuation<T>
) : ResumableContinuation<T>(context, delegate) {
    /**
     * Returning true treats the cancel as handled without calling cancelWithCause; any other cause
     * returns whatever cancelWithCause returns.
     */
    override fun handleCancel(cause: Throwable): Boolean {
        return if (cause is ScopedFlowCancellationException) {
            true
        } else cancelWithCause(cause)
    }
}
