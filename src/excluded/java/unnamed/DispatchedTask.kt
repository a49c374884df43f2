package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation

/**
 * Markers are compared by identity, never by their names.
 */
internal val undefinedMarker = Symbol("UNDEFINED")
@JvmField
internal val reusableClaimedMarker = Symbol("REUSABLE_CLAIMED")

internal fun <T> Continuation<T>.resumeCancellableWith(
    result: Result<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    when (this) {
        is DispatchedContinuation -> {
            val state = result.toState(onCancellation)
            // State and mode are stored before dispatch because the dispatched task reads them
            // when it runs.
            if (dispatcher.isDispatchNeeded(context)) {
                _state = state
                resumeMode = 1
                dispatcher.dispatch(context, this)
            } else {
                val eventLoop = ThreadLocalEventLoop.eventLoop
                if (eventLoop.isUnconfinedLoopActive) {
                    // An unconfined loop is already running: queue the task on it
                    _state = state
                    resumeMode = 1
                    eventLoop.dispatchUnconfined(this)
                } else {
                    // Paired with the decrement in finally, so the use count stays balanced even
                    // when resuming throws.
                    eventLoop.incrementUseCount(true)
                    try {
                        val job = context[Job]
                        // An inactive job gets its cancellation exception instead of the result;
                        // cancelCompletedResult gets the state so onCancellation can run.
                        if (job != null && !job.isActive) {
                            val cause: CancellationException = job.getCancellationException()
                            cancelCompletedResult(state, cause)
                            resumeWith(Result.failure(cause))
                        } else {
                            val delegate = continuation
                            val countOrElement = countOrElement
                            val delegateContext = delegate.context
                            // The thread context is switched only for the resume; it is restored
                            // afterwards unless the undispatched completion says not to clear it.
                            val oldValue = updateThreadContext(delegateContext, countOrElement)
                            val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
                                delegate.updateUndispatchedCompletion(delegateContext, oldValue)
                            } else {
                                null
                            }
                            try {
                                continuation.resumeWith(result)
                            } finally {
                                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                                    restoreThreadContext(delegateContext, oldValue)
                                }
                            }
                        }
                        // Run the tasks queued on the unconfined loop in the meantime
                        while (eventLoop.processUnconfinedEvent()) {}
                    } catch (e: Throwable) {
                        // Failures here go to the fatal handler and are not rethrown to the
                        // caller.
                        handleFatalException(e, null)
                    } finally {
                        eventLoop.decrementUseCount(true)
                    }
                }
            }
        }
        else -> resumeWith(result)
    }
}

/**
 * Resumes this continuation in the unconfined event loop of the current thread.
 * Returns `true` only when it was queued on an already running unconfined loop.
 */
internal fun DispatchedContinuation<Unit>.yieldUndispatched(): Boolean {
    val eventLoop = ThreadLocalEventLoop.eventLoop
    // With an empty queue there is nothing to yield to, so the caller continues.
    if (eventLoop.isUnconfinedQueueEmpty) {
        return false
    }
    if (eventLoop.isUnconfinedLoopActive) {
        _state = Unit
        resumeMode = 1
        eventLoop.dispatchUnconfined(this)
        return true
    }
    // No loop is running, so this runs inline and drains the queue, still returning false.
    eventLoop.incrementUseCount(true)
    try {
        run()
        while (eventLoop.processUnconfinedEvent()) {}
    } catch (e: Throwable) {
        handleFatalException(e, null)
    } finally {
        eventLoop.decrementUseCount(true)
    }
    return false
}
