/*
 * Coroutine builders that merge the caller scope's context with an extra context, choose a
 * coroutine class by start mode, and run the block with the new coroutine as its receiver scope.
 * withCoroutineContext suspends the caller and runs the block in one of three ways, depending on
 * whether the merged context is the caller's own or shares its dispatcher.
 */
package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

fun <T> CoroutineScope.launchCoroutine(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> T,
): ActiveJob<T> {
    // Combines this scope's context with the given one; the merged context becomes the new
    // coroutine's context.
    val kx = CoroutineNameUtils.newContext(this, context)

    // A lazy start needs a coroutine that keeps the block so it can run later; any other start
    // gets a coroutine that is active at once.
    val u: DeferredCoroutine<T> = if (start.isLazy) CancellableBlockCoroutine(kx, block)
    else DeferredCoroutine(kx, active = true)

    // Passing the coroutine as receiver makes it the CoroutineScope that the block sees.
    u.startWithReceiver(start, u, block)

    return u
}

fun CoroutineScope.asyncCoroutine(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit,
): Job {
    val kx = CoroutineNameUtils.newContext(this, context)

    // Same lazy-versus-active choice as launchCoroutine, but the result is a Unit-returning Job.
    val j = if (start.isLazy) LazyBlockCoroutine(kx, block)
    else ExceptionHandlingJob(kx, active = true)

    j.startWithReceiver(start, j, block)

    return j
}

suspend fun <T> withCoroutineContext(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T,
): T = suspendCoroutineUninterceptedOrReturn { completion ->
    val context1 = completion.context
    // Merges the caller's continuation context with the requested one before anything runs.
    val kx = CoroutineNameUtils.mergeContexts(context1, context)

    // Fails before the block starts if the merged context is no longer active.
    ensureContextActive(kx)

    // Identity check: when merging changed nothing, the block runs in place in a plain scope
    // coroutine.
    if (kx === context1) {
        val scopeCoroutine = ScopeCoroutine(kx, completion)

        scopeCoroutine.startUndispatchedOrReturn(scopeCoroutine, block)
    } else if (kx[ContinuationInterceptor] == context1[ContinuationInterceptor]) {
        // Same dispatcher: run in place with the new context's thread-local state installed
        val undispatchedCoroutine = UndispatchedCoroutine(kx, completion)
        val context2 = undispatchedCoroutine.context
        // The old state is saved so that the finally block can put the caller's thread-local
        // values back, even if the block throws.
        val oldState = updateThreadContext(context2, null)
        try {
            undispatchedCoroutine.startUndispatchedOrReturn(undispatchedCoroutine, block)
        } finally {
            restoreThreadContext(context2, oldState)
        }
    } else {
        // A different dispatcher means the block has to be dispatched; getResult then gives the
        // value or a suspension marker.
        val dispatchedCoroutine = DispatchedCoroutine(kx, completion)

        block.startCoroutineCancellable(dispatchedCoroutine, dispatchedCoroutine)

        dispatchedCoroutine.getResult()
    }
}
