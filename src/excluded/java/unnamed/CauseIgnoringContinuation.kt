/*
 * Reports every failure cause as unhandled, returning false for any Throwable passed in.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation

class CauseIgnoringContinuation<in T>(
    context: CoroutineContext,
    uCont: Continuation<T>
) : ResumableContinuation<T>(context, uCont) {
    override fun handleCause(cause: Throwable): Boolean = false
}
