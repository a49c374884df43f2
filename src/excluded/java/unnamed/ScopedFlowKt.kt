/*
 * Builds flows whose collect runs the block in a fresh scope tied to the collector's coroutine, so
 * coroutines launched there finish before collect returns.
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.FlowCoroutine
import kotlinx.coroutines.intrinsics.startUndispatchedOrReturn

internal suspend fun <R> runScoped(block: suspend CoroutineScope.() -> R): R =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        val coroutine = FlowCoroutine(continuation.context, continuation)
        // Starts the block undispatched on the caller's thread and returns its result directly if
        // it never suspends.
        coroutine.startUndispatchedOrReturn(coroutine, block)
    }

public fun <R> scopedFlow(block: suspend CoroutineScope.(FlowCollector<R>) -> Unit): Flow<R> =
    object : Flow<R> {
        override suspend fun collect(collector: FlowCollector<R>) {
            runScoped { block(collector) }
        }
    }
