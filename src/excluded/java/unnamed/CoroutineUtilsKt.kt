/*
 * Starts a suspending block at once on the current thread and routes its outcome to a
 * continuation. startCoroutineUndispatched brackets the start with a thread-context update and
 * restore. The two withCoroutineResult helpers use the ResumableContinuation as the completion.
 * They turn the outcome of tryResumeWith into a plain value, COROUTINE_SUSPENDED or a thrown
 * exception. The NoCancel variant differs only when this same coroutine raised the cancellation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

@Suppress("UNCHECKED_CAST")
fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(receiver: R, completion: Continuation<T>) {
    // Both the immediate value and any failure go to the continuation returned by
    // probeCoroutineCreated, not to completion directly.
    val cont = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // The thread context is restored in finally, so it is undone even when the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, cont)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A synchronous throw is delivered to the continuation as a failure instead of reaching
        // the caller.
        cont.resumeWith(Result.failure(e))
        return
    }
    // A suspended block resumes cont itself later; only an immediate value is delivered here.
    if (value !== COROUTINE_SUSPENDED)
        cont.resumeWith(Result.success(value as T))
}

fun <T, R> ResumableContinuation<T>.withCoroutineResult(
    arg: R,
    block: suspend R.() -> T,
): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(arg, this)
    } catch (e: Throwable) {
        // A synchronous throw is wrapped so that it passes through tryResumeWith like any other
        // completion.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val resumeResult = tryResumeWith(result)
    // COMPLETING_WAITING_CHILDREN means completion is deferred, so the caller sees a suspension.
    if (resumeResult === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (resumeResult is CompletedExceptionally) throw resumeResult.cause
    return resumeResult.unboxState()
}

fun <T, R> ResumableContinuation<T>.withCoroutineResultNoCancel(
    arg: R,
    block: suspend R.() -> T,
): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(arg, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val resumeResult = tryResumeWith(result)
    if (resumeResult === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (resumeResult is CompletedExceptionally) {
        val cause = resumeResult.cause
        // A cancellation raised by this very coroutine still yields the block's own result
        if (cause !is CoroutineCancellationException || cause.coroutine !== this) throw cause
        // In that case the block's own outcome wins: its exception is rethrown, otherwise its raw
        // value is returned.
        if (result is CompletedExceptionally) throw result.cause
        return result
    }
    return resumeResult.unboxState()
}
