package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

// Forwards results to [uCont] while exposing its own [context] and the caller frame of [uCont].
internal class DelegatingContinuation<T>(
    val uCont: Continuation<T>,
    override val context: CoroutineContext
) : Continuation<T>, yx0 {
    /**
     * This is non-null only when uCont itself implements yx0.
     */
    override val callerFrame: yx0? get() = uCont as? yx0

    /**
     * The result goes straight to uCont, which resumes with its own context.
     */
    override fun resumeWith(result: Result<T>) = uCont.resumeWith(result)
}
