/*
 * Wraps a suspend block in a deferred coroutine whose body is created but not started until t0
 * runs.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

private class CancellableBlockCoroutine<T>(
    parentContext: CoroutineContext,
    block: suspend CoroutineScope.() -> T
) : DeferredCoroutine<T>(parentContext, false) {
    /**
     * This coroutine is both the block's receiver scope and its completion, so the block's result
     * is delivered back to this object.
     */
    private val continuation: Continuation<Unit> = block.createCoroutineUnintercepted(this, this)

    override fun t0() {
        gd0.b(continuation, this)
    }
}
