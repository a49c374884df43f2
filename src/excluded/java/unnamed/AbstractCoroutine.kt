/*
 * Base for a coroutine that is at once its own Job, the continuation of its body and a scope for
 * child work. startWithReceiver hands the block, receiver and this object to the CoroutineStart.
 * The body's result comes back through resumeWith, which turns it into a completion state.
 * onCompletionInternal then passes the final state to onFailure or onSuccess, which subclasses
 * override.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

internal abstract class AbstractCoroutine<in T>(
    parentContext: CoroutineContext,
    initParentJob: Boolean,
    active: Boolean
) : CoroutineJobBase(active), Job, Continuation<T>, CoroutineScope {
    // The parent job is attached before this coroutine's own context is built
    init {
        if (initParentJob) initParentJob(parentContext[Job])
    }

    /**
     * Adding this to the parent context makes this coroutine, not the parent, the Job found by
     * code running under context.
     */
    public final override val context: CoroutineContext = parentContext + this
    override val coroutineContext: CoroutineContext get() = context
    override fun cancellationMessage(): String = "${classSimpleName(this)} was cancelled"

    override val isActive: Boolean get() = super.isActive
    override fun nameString(): String =
        context.coroutineName?.let {
            "\"$it\":${super.nameString()}"
        } ?: super.nameString()

    // -------- Continuation implementation --------

    public final override fun resumeWith(result: Result<T>) {

        val state = result.toState()
        val cur = makeCompletingOnce(state)
        // When this value comes back, afterResume is skipped for this result.
        if (cur === COMPLETING_WAITING_CHILDREN) return
        afterResume(cur)
    }

    open fun afterResume(state: Any?): Unit = afterCompletion(state)
    final override fun handleJobException(exception: Throwable): Unit = handleCoroutineException(context, exception)

    @Suppress("UNCHECKED_CAST")
    final override fun onCompletionInternal(state: Any?) {
        if (state is CompletedExceptionally) onFailure(state.cause, state.handled)
        else onSuccess(state as T)
    }

    open fun onFailure(cause: Throwable, handled: Boolean) {}
    open fun onSuccess(value: T) {}

    fun <R> startWithReceiver(
        start: CoroutineStart,
        receiver: R,
        block: suspend R.() -> T
    ) {
        start(block, receiver, this)
    }
}
