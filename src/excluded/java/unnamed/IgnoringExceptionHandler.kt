/*
 * A coroutine exception handler, registered under the CoroutineExceptionHandler key, that discards
 * every exception it receives without logging or rethrowing it.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class IgnoringExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    @Volatile
    private var _preHandler: Any? = this

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Just ignore it
    }
}
