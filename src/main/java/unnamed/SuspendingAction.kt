package unnamed

import kotlinx.coroutines.CoroutineScope

/** Wraps [block] as a coroutine body that runs it once and completes with Unit. */
fun suspendingAction(block: suspend () -> Unit): suspend CoroutineScope.() -> Unit = {
    block()
}
