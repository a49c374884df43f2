/*
 * A coroutine whose uncaught failures are passed to the context's exception handling instead of
 * staying unhandled.
 */
package unnamed

import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import kotlin.coroutines.CoroutineContext

@OptIn(InternalCoroutinesApi::class)
private open class ExceptionHandlingJob(
    parentContext: CoroutineContext,
    active: Boolean
) : AbstractCoroutine<Unit>(parentContext, true, active) {
    /**
     * Returning true reports the exception as handled.
     */
    override fun handleJobException(exception: Throwable): Boolean {
        handleCoroutineException(context, exception)
        return true
    }
}
