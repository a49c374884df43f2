/*
 * Coroutine that hands its final state to a wrapped continuation, acting as a scoped coroutine
 * inside its caller's stack.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.AbstractCoroutine

open class ResumableContinuation<in T>(
    context: CoroutineContext,
    uCont: Continuation<T>
) : AbstractCoroutine<T>(context, true, true), CoroutineStackFrame {
    @JvmField
    val delegate: Continuation<T> = uCont

    /**
     * Resumes the delegate directly with the state from unwrapResult, without going through its
     * dispatcher.
     */
    override fun afterResume(state: Any?) {
        delegate.resumeWith(unwrapResult(state, delegate))
    }

    final override val isScopedCoroutine: Boolean
        get() = true

    /**
     * Links the debug stack trace to the delegate when the delegate is itself a stack frame.
     */
    final override val callerFrame: CoroutineStackFrame?
        get() = delegate as? CoroutineStackFrame

    final override fun getStackTraceElement(): StackTraceElement? = null

    /**
     * Unlike afterResume, this resumes through the delegate's intercepted continuation, so its
     * dispatcher and cancellation apply.
     */
    override fun afterCompletion(state: Any?) {
        delegate.intercepted().resumeCancellableWith(unwrapResult(state, delegate))
    }
}
