package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes a dispatched continuation on a worker; resumeMode decides whether a cancelled Job
 * overrides the result.
 */
internal abstract class DispatchedTask<in T>(
        @JvmField public var resumeMode: Int
) : Task3() {

    internal abstract val continuation: Continuation<T>

    internal abstract fun takeState(): Any?

    internal open fun getExceptionalResult(state: Any?): Throwable? = (state as? CompletedExceptionally)?.cause

    @Suppress("UNCHECKED_CAST")
    internal open fun <T> unboxState(state: Any?): T = state as T

    open fun onCancellation(takenState: Any?, cause: Throwable?) {}

    @OptIn(InternalCoroutinesApi::class)
    override fun run() {
        val taskContext = this.taskContext
        var fatalException: Throwable? = null

        try {
            // This cast assumes a DispatchedContinuation; if it fails, the outer catch reports the
            // error as fatal.
            val delegate = continuation as DispatchedContinuation<T>
            val continuation = delegate.continuation
            val countOrElement = delegate.countOrElement
            val context = continuation.context
            // NO_THREAD_ELEMENTS means nothing was installed, so there is no undispatched
            // completion to track.
            val oldValue = updateThreadContext(context, countOrElement)
            val undispatchedCompletion =
                if (oldValue !== NO_THREAD_ELEMENTS) continuation.updateUndispatchedCompletion(context, oldValue) else null
            try {
                val state = takeState()
                val exception = getExceptionalResult(state)

                // Only a successful result in a cancellable mode is checked against the Job; an
                // exceptional result is delivered as is.
                val job = if (exception == null && resumeMode.isCancellableMode) context[Job] else null

                // A cancelled job wins over a ready value: the value goes to onCancellation and
                // the caller gets the cancellation cause.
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
                // Restores the old thread state unless an undispatched completion reports that it
                // must keep it.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    restoreThreadContext(context, oldValue)
                }
            }
        } catch (e: Throwable) {
            fatalException = e
        } finally {
            // afterTask runs even after a fatal error, and its own failure is captured rather than
            // thrown.
            val result = runCatching { taskContext.afterTask() }
            handleFatalException(fatalException, result.exceptionOrNull())
        }
    }

    fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        if (exception === null && finallyException === null) return
        if (exception !== null && finallyException !== null) {
            // When both fail, the afterTask failure is kept as suppressed so neither is lost.
            exception.addSuppressedThrowable(finallyException)
        }
        val cause = exception ?: finallyException
        val reason = CoroutinesInternalError("Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers", cause!!)
        handleCoroutineException(this.continuation.context, reason)
    }
}
