/*
 * Resumes a continuation in one of two ways: by handing it to its dispatcher, or by running it at
 * once on this thread's unconfined event loop. When it is dispatched, the state and resume mode
 * are written onto the task first, and DispatchedTask.run later reads them back through takeState.
 * run installs the continuation's thread context, checks its Job for cancellation and resumes it,
 * then calls afterTask. Every throwable on these paths goes to handleFatalException, which wraps
 * it and reports it through the context's exception handler.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal val undefinedMarker = Symbol("UNDEFINED")
@JvmField
internal val reusableClaimedMarker = Symbol("REUSABLE_CLAIMED")

/**
 * Only a DispatchedContinuation takes the dispatch and event-loop path. Any other continuation is
 * resumed directly, and onCancellation is not used in that case.
 */
internal fun <T> Continuation<T>.resumeCancellableWith(
    result: Result<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    when (this) {
        is DispatchedContinuation -> {
            val state = result.toState(onCancellation)
            // State and mode are assigned before dispatch, so they are already set when the
            // dispatcher runs this task.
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
                    // Nothing is running on this thread, so the continuation runs in place. The
                    // use count raised here is lowered in the finally block, so it is restored
                    // even when the body throws.
                    eventLoop.incrementUseCount(true)
                    try {
                        val job = context[Job]
                        // An inactive Job discards the result: cancelCompletedResult receives the
                        // state and cause, and this wrapper is resumed with the cancellation
                        // exception instead of the value.
                        if (job != null && !job.isActive) {
                            val cause: CancellationException = job.getCancellationException()
                            cancelCompletedResult(state, cause)
                            resumeWith(Result.failure(cause))
                        } else {
                            val delegate = continuation
                            val countOrElement = countOrElement
                            val delegateContext = delegate.context
                            // Thread context elements are installed around the resume and restored
                            // in finally. Restoring is skipped only when an undispatched
                            // completion exists and clearThreadContext returns false.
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
                        // A failure anywhere on the in-place path is reported as fatal rather than
                        // thrown to the caller.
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
    // An empty unconfined queue leaves nothing to yield to, so the continuation is not resumed
    // here.
    if (eventLoop.isUnconfinedQueueEmpty) {
        return false
    }
    if (eventLoop.isUnconfinedLoopActive) {
        _state = Unit
        resumeMode = 1
        eventLoop.dispatchUnconfined(this)
        return true
    }
    // No loop is running, so this call runs the task first and then drains the queued events. It
    // returns false because the task ran here rather than being queued.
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

/**
 * Subclasses supply the continuation and its state. resumeMode decides whether run checks the Job
 * for cancellation.
 */
internal abstract class DispatchedTask<in T>(
        @JvmField public var resumeMode: Int
) : Task3() {

    internal abstract val continuation: Continuation<T>

    internal abstract fun takeState(): Any?

    internal open fun getExceptionalResult(state: Any?): Throwable? = (state as? CompletedExceptionally)?.cause

    /**
     * The cast is unchecked, so a wrong state type fails only where the resumed code uses the
     * value.
     */
    @Suppress("UNCHECKED_CAST")
    internal open fun <T> unboxState(state: Any?): T = state as T

    /**
     * Hook run before a cancelled task is resumed with its cause. The default does nothing.
     */
    open fun onCancellation(takenState: Any?, cause: Throwable?) {}

    @OptIn(InternalCoroutinesApi::class)
    override fun run() {
        // taskContext is read outside the try, so afterTask runs in finally even when the body
        // throws.
        val taskContext = this.taskContext
        var fatalException: Throwable? = null

        try {
            // If continuation is not a DispatchedContinuation, the cast throws and the failure is
            // reported as fatal.
            val delegate = continuation as DispatchedContinuation<T>
            val continuation = delegate.continuation
            val countOrElement = delegate.countOrElement
            val context = continuation.context
            val oldValue = updateThreadContext(context, countOrElement)
            val undispatchedCompletion =
                if (oldValue !== NO_THREAD_ELEMENTS) continuation.updateUndispatchedCompletion(context, oldValue) else null
            try {
                val state = takeState()
                val exception = getExceptionalResult(state)

                // The Job is looked up only for a non-exceptional state in cancellable mode, so an
                // exceptional state is always delivered as is.
                val job = if (exception == null && resumeMode.isCancellableMode) context[Job] else null

                // For example, a value state in cancellable mode with an inactive Job:
                // onCancellation gets the state, and the continuation gets the Job's
                // CancellationException instead of the value.
                if (job != null && !job.isActive) {
                    val cause = job.getCancellationException()
                    onCancellation(state, cause)
                    continuation.resumeWithException(cause)
                } else {
                    if (exception != null) {
                        continuation.resumeWithException(exception)
                    } else {
                        continuation.resume(unboxState<T>(state))
                    }
                }
            } finally {
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    restoreThreadContext(context, oldValue)
                }
            }
        } catch (e: Throwable) {
            fatalException = e
        } finally {
            // A failure in afterTask is captured rather than thrown, so it can travel with the
            // body's exception.
            val result = runCatching { taskContext.afterTask() }
            handleFatalException(fatalException, result.exceptionOrNull())
        }
    }

    /**
     * Returns without doing anything when both arguments are null. When both are set,
     * finallyException is attached to exception as suppressed. For example, with exception null
     * and finallyException X, the cause is X.
     */
    fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        if (exception === null && finallyException === null) return
        if (exception !== null && finallyException !== null) {
            exception.addSuppressedThrowable(finallyException)
        }
        val cause = exception ?: finallyException
        val reason = CoroutinesInternalError("Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers", cause!!)
        handleCoroutineException(this.continuation.context, reason)
    }
}
