package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

internal fun <T> FlowCollector<T>.intercept(context: CoroutineContext): FlowCollector<T> = interceptWith(context)

/**
 * Executes a given [block] with a different [newContext] in the caller's thread, without dispatching.
 */
internal suspend fun <T, V> invokeUndispatched(
    newContext: CoroutineContext,
    value: V,
    countOrElement: Any? = yq6.b(newContext),
    block: suspend (V) -> T
): T = suspendCoroutineUninterceptedOrReturn { completion ->
    val oldValue = yq6.c(newContext, countOrElement)
    try {
        val delegate = oi6(completion, newContext)
        block.startCoroutineUninterceptedOrReturn(value, delegate)
    } finally {
        yq6.a(newContext, oldValue)
    }
}

public fun <T> FlowCollector<T>.interceptWith(emitContext: CoroutineContext): FlowCollector<T> {
    // these collectors are returned unchanged
    if (this is n76<*> || this is zc4) return this
    // otherwise use a special wrapper collector
    return f57(this, emitContext)
}
